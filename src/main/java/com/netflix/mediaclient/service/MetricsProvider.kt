package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build

/**
 * The game's install method, which telemetry's player-attribution event carries: the package of
 * the store (or other installer) that installed the game, null when the system does not know it.
 */
class MetricsProvider(private val context: Context) {
    fun createMetrics(): String? = try {
        val packageManager = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(context.packageName)
        }
    } catch (e: Exception) {
        null
    }
}
