package com.netflix.mediaclient.util

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log

/** The handler of the main thread. */
object MainHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Logs a call that should run on the main thread but does not (the event fan-out's calls). */
    @JvmStatic
    fun assertOnMain() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e("nf_thread", Throwable(), "called off the main thread: %s", Thread.currentThread().name)
        }
    }
}
