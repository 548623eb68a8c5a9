package com.netflix.mediaclient.service.deviceauth.core

import android.content.Context
import com.netflix.mediaclient.Log

/** The device's authentication state as the MSL client reports it: ready once it has its keys. */
class DeviceAuthEvents private constructor() {
    @Volatile
    var isReady = false
        private set

    fun notifyReady(context: Context) {
        isReady = true
        Log.d(TAG, "device authentication ready for ${context.packageName}")
    }

    companion object {
        private const val TAG = "nf_device_auth_events"

        @JvmField
        val shared = DeviceAuthEvents()
    }
}
