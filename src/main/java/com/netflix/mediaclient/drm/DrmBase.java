/*
 * Adds the DrmBaseApi type to MediaDrmWrapper; the package-private constructor passes the scheme
 * UUID straight through.
 */
package com.netflix.mediaclient.drm;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.drm.api.DrmBaseApi;

import java.util.UUID;

public class DrmBase extends MediaDrmWrapper implements DrmBaseApi {
    DrmBase(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }
}
