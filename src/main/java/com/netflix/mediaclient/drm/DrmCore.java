/*
 * Extends DrmBase only to add the DrmCoreApi type; its package-private constructor forwards the
 * scheme UUID unchanged.
 */
package com.netflix.mediaclient.drm;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.drm.api.DrmCoreApi;

import java.util.UUID;

public class DrmCore extends DrmBase implements DrmCoreApi {
    DrmCore(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }
}
