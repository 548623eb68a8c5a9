package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.Log

/** Reports exceptions that the SDK caught and handled. */
object ExceptionLogger {
    private const val TAG = "nf_exception"

    @JvmStatic
    fun log(exception: Throwable) {
        Log.e(TAG, exception, "Handled exception")
    }
}
