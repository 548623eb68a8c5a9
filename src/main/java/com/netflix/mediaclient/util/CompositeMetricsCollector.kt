/*
 * Reads the capabilities of the device's active network and reduces them to one yes/no answer on
 * whether it has validated internet access. set depends on getMetric, so a missing connectivity
 * service or a SecurityException from getMetric makes set return false.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlin.jvm.JvmStatic

object CompositeMetricsCollector {
    @JvmStatic
    fun getMetric(context: Context): NetworkCapabilities? {
        return try {
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return null
            val activeNetwork = connectivityManager.activeNetwork
            connectivityManager.getNetworkCapabilities(activeNetwork)
        } catch (se: SecurityException) {
            com.netflix.mediaclient.Log.diff("nf_net", "ConnectivityManager.getNetworkCapabilities failed", se)
            null
        }
    }

    @JvmStatic
    fun set(context: Context): Boolean {
        val capabilities = getMetric(context) ?: return false
        // Both flags are required. INTERNET only says the network is meant to reach the internet;
        // VALIDATED says the system's connectivity check succeeded.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
