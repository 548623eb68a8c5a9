package com.netflix.games.device

import android.content.Context
import android.content.res.Configuration

/** The device's ids that the ESN is built from. */
object DeviceIds {
    private const val PHONE = 2
    private const val TABLET = 3

    /** The device type the ESN carries (EsnBuilder's type tag): a tablet from a large screen, else a phone. */
    @JvmStatic
    fun getUniqueId(context: Context): Int {
        val layout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (layout >= Configuration.SCREENLAYOUT_SIZE_LARGE) TABLET else PHONE
    }
}
