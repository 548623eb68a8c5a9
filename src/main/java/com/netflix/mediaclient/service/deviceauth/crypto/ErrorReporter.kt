package com.netflix.mediaclient.service.deviceauth.crypto

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.error.source.ErrorSource

/** Takes the device-auth, DRM and MSL errors that the platform reports. */
fun interface ErrorReporter {
    fun report(source: ErrorSource, statusCode: StatusCode, error: Throwable?)
}
