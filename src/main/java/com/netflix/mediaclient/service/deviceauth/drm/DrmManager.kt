package com.netflix.mediaclient.service.deviceauth.drm

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoManager

/** The device's DRM as the MSL crypto registry uses it: the crypto manager it was created with. */
class DrmManager(val cryptoManager: CryptoManager) {

    /** Told once how creating the DRM went. */
    interface Listener {
        fun onDrmReady()
        fun onDrmResourceReclaimed()
        fun onDrmError(error: Status)
    }
}
