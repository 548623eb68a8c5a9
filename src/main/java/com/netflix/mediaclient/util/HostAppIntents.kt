package com.netflix.mediaclient.util

import android.content.Context
import android.content.Intent

object HostAppIntents {
    /** The host app's launcher intent, or null when it has none. */
    @JvmStatic
    fun getLaunchIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
}
