package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /** Whether the activity behind the context is finishing or destroyed (false when none is). */
    @JvmStatic
    fun isFinishingOrDestroyed(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        return current is Activity && (current.isFinishing || current.isDestroyed)
    }
}
