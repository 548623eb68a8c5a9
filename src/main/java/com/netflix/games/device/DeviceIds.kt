package com.netflix.games.device

import android.content.Context
import android.provider.Settings

/**
 * The device's ids: its unique id is the one the platform's device id is read from too
 * (Settings.Secure.ANDROID_ID); empty when the device gives none.
 */
object DeviceIds {
    @JvmStatic
    fun getUniqueId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
