package com.netflix.mediaclient.util

import android.content.Context
import android.content.pm.ApplicationInfo

/** Debug switches of the SDK; disable() (log suppression) turns every one off for the process. */
object DebugUtils {
    // The SDK is built for release: there is no debug variant of it.
    private const val DEBUG_BUILD = false
    private var enabled = true

    @JvmStatic
    fun isDebugBuild(): Boolean = enabled && DEBUG_BUILD

    @JvmStatic
    fun isDebug(): Boolean = isDebugBuild()

    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        enabled && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun disable() {
        enabled = false
    }
}
