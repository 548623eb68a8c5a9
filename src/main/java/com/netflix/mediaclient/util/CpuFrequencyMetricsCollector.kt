package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The quality of the device's active network, which sizes the discovery artwork fetched. */
object CpuFrequencyMetricsCollector {
    private const val HIGH_KBPS = 10_000
    private const val MEDIUM_KBPS = 1_500

    /** LOW without an active network; else by its unmetered state and downstream bandwidth. */
    @JvmStatic
    fun getMetrics(context: Context): NetworkQuality? {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return null
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkQuality.LOW
        val kbps = capabilities.linkDownstreamBandwidthKbps
        return when {
            kbps >= HIGH_KBPS -> NetworkQuality.HIGH
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) || kbps >= MEDIUM_KBPS -> NetworkQuality.MEDIUM
            else -> NetworkQuality.LOW
        }
    }
}
