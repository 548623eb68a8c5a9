package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.AuthEnvironment

/** The backend environment of the API stack the device settings name. */
object EnvironmentUtils {
    @JvmStatic
    fun getEnvironment(context: Context): AuthEnvironment =
        AuthEnvironment.entries[DeviceSettings.getInstance(context).getApiStack()]

    @JvmStatic
    fun isTest(type: AuthEnvironment?): Boolean = type == AuthEnvironment.TEST
}
