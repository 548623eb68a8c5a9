/*
 * Tells whether the caller runs on the main thread's looper.
 */
package com.netflix.mediaclient.util

import android.os.Looper

object ThreadUtils {
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
