package com.netflix.nfgsdk.internal.cloudsave.metrics.errors

import com.netflix.games.Error
import com.netflix.games.errors.ErrorCodes

/**
 * The two error fields of the client-logging "…End" events, from a request's error.
 */
object ErrorMapping {
    /** The error's code as text, "0" when there is no error. */
    @JvmStatic
    fun errorCode(error: Error?): String = error?.code?.toString() ?: "0"

    /** The name of the error's code, "OK" when there is no error. */
    @JvmStatic
    fun errorType(error: Error?): String = error?.let { ErrorCodes.getErrorString(it.code) } ?: "OK"
}
