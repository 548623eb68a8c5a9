/*
 * Stores a chosen network speed option id in preferences and later applies it to the bandwidth
 * throttle. save persists the id immediately, and applyStored reads it back, defaulting to the
 * no-limit option.
 */
package com.netflix.mediaclient.net.speedcontrol

import android.content.Context
import com.netflix.android.volley.throttle.BandwidthThrottle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils

object NetworkSpeedPrefs {
    @JvmStatic
    fun save(context: Context, value: Int) {
        PreferenceUtils.putIntPref(
            context,
            "debug_network_speed_key",
            value
        )
        // Flushing right away makes the value persist before a later applyStored call reads it.
        PreferenceUtils.flushPrefs(context)
    }

    @JvmStatic
    fun applyStored(context: Context) {
        val speedOption = PreferenceUtils.getIntPref(
            context,
            "debug_network_speed_key",
            NetworkSpeed.NoLimit.id
        )
        // Passing the stored id through fromId normalizes it before it is used to look up the bit
        // rate.
        val selectedSpeedOption = NetworkSpeed.fromId(speedOption).id
        val speedInBitsPerSecond = NetworkSpeed.fromId(selectedSpeedOption).bitsPerSecond
        Log.d("nf_networkSpeedControl", "selected speedInBitsPerSecond = $speedInBitsPerSecond")
        BandwidthThrottle.setMaxBitsPerSecond(speedInBitsPerSecond)
    }
}
