package com.netflix.mediaclient.service.deviceauth.drm

import android.content.Context
import android.media.UnsupportedSchemeException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.DeviceAuth
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoManagerFactory
import com.netflix.mediaclient.service.deviceauth.crypto.ErrorReporter

/**
 * Creates the MSL crypto instance: the device's DRM crypto manager (CryptoManagerFactory), whose
 * errors go to the given reporter; the listener is told when the DRM is ready.
 */
object CryptoFactory {
    private const val TAG = "nf_crypto_factory"

    @JvmStatic
    @Throws(UnsupportedSchemeException::class)
    fun createCryptoInstance(context: Context, errorReporter: ErrorReporter, deviceAuth: DeviceAuth,
                             listener: DrmManager.Listener): DrmManager {
        val drmManager = DrmManager(CryptoManagerFactory.getDefault())
        Log.debug(TAG, "crypto ${drmManager.cryptoManager.getCryptoType()} created for ${context.packageName}")
        listener.onDrmReady()
        return drmManager
    }
}
