/*
 * Runs as an androidx.startup initializer with no dependencies, switching off both Log and
 * DebugUtils output when a boolean flag in the app's manifest meta-data is set.
 */
package com.netflix.games.internal

import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugUtils

class LogSuppressionInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        disableLogs(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    companion object {
        @JvmStatic
        fun disableLogs(context: Context) {
            try {
                val appInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                // A missing meta-data bundle or a missing key both count as false, which leaves
                // logging on.
                val isDisabled = appInfo.metaData?.getBoolean("com.netflix.nfgsdk.ngpDisableLogs", false) ?: false
                if (isDisabled) {
                    Log.disable()
                    DebugUtils.disable()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // If the app's own package info cannot be found, logging is still switched off,
                // the same outcome as when the flag is true.
                e.printStackTrace()
                Log.disable()
                DebugUtils.disable()
            }
        }
    }
}
