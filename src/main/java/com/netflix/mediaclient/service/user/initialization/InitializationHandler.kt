package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.android.app.Status

/** One path of the user agent's start (not signed in, last known user valid or not): reports its status to the callback. */
interface InitializationHandler {
    fun initialize(callback: InitializationCallback)
}

/** Told the status the user agent's start ended with. */
fun interface InitializationCallback {
    fun setStatus(status: Status)
}
