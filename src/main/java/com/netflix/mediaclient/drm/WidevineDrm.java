/*
 * Final subclass at the top of the wrapper chain for the Widevine API; it differs only in that
 * release closes the MediaDrm instead of releasing it.
 */
package com.netflix.mediaclient.drm;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.drm.api.WidevineDrmApi;

import java.util.UUID;

public final class WidevineDrm extends DrmCore implements WidevineDrmApi {
    WidevineDrm(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }

    @Override
    public final void release() {
        mediaDrm.close();
    }
}
