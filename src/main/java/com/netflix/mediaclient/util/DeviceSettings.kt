/*
 * Reads the chosen API stack from the SDK's shared preferences and falls back to PROD's ordinal
 * when none is stored or the stored stack is not supported.
 */
package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.ApiStacks
import com.netflix.mediaclient.service.deviceauth.AuthEnvironment

/** The device's debug settings kept in the preferences: the API stack chosen. */
class DeviceSettings private constructor(private val context: Context) {
    fun getApiStack(): Int {
        val stack = PreferenceUtils.getIntPref(context, API_STACK_PREFERENCE, AuthEnvironment.PROD.ordinal)
        // EnvironmentUtils indexes AuthEnvironment.entries with this result, so only a supported
        // stack or PROD's ordinal is returned.
        return if (ApiStacks.isSupported(stack)) stack else AuthEnvironment.PROD.ordinal
    }

    companion object {
        const val API_STACK_PREFERENCE = "api_stack_preference"

        @JvmStatic
        fun getInstance(context: Context): DeviceSettings = DeviceSettings(context.applicationContext)
    }
}
