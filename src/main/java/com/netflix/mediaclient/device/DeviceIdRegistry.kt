package com.netflix.mediaclient.device

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * The device id that device auth read from the games' shared store, registered by the user agent
 * at its start and kept in the preferences for the next start (null while device auth has none).
 */
object DeviceIdRegistry {
    private const val PREF_DEVICE_ID = "nf_registered_device_id"

    @JvmStatic
    fun register(context: Context, deviceId: String?) {
        if (deviceId.isNullOrEmpty()) {
            return
        }
        PreferenceUtils.putString(context, PREF_DEVICE_ID, deviceId)
    }

    @JvmStatic
    fun get(context: Context): String? = PreferenceUtils.getString(context, PREF_DEVICE_ID, null)
}
