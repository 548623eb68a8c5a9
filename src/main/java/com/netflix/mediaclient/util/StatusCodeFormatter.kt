package com.netflix.mediaclient.util

import com.netflix.mediaclient.StatusCode

/** The error code that error screens show for a [StatusCode]: its numeric value, as error events log it. */
object StatusCodeFormatter {
    fun formatErrorCode(statusCode: StatusCode): String = statusCode.value.toString()
}
