package com.netflix.mediaclient.util

import android.os.Handler
import android.os.Looper

/** The handler of the main thread. */
object MainHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
