/*
 * Answers from the capabilities of the active network alone; all three entry points return the
 * same result.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device has a network that reaches the internet.
 */
object ConnectivityUtils {
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        // A null context or no ConnectivityManager gives false.
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        // No active network, or no capabilities for it, also gives false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This capability means the network claims to reach the internet, not that the reach was
        // validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isConnected(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)
}
