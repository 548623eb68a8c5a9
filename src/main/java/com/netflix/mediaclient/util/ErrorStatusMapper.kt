/*
 * Maps Volley and Apollo network failures to StatusCode values. toResult first matches the error's
 * own type, and the first match wins. If nothing matches, it looks at up to two levels of causes.
 * It wraps the chosen code and the original error in a NetflixStatus. If nothing is recognised,
 * the caller's fallback is kept, even if that fallback is null.
 */
package com.netflix.mediaclient.util

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.JvmStatic

object ErrorStatusMapper {

    @JvmStatic
    fun toResult(error: VolleyError, fallback: StatusCode?): NetflixStatus {
        // The fallback survives only when no type check and no cause lookup produces a code.
        var statusCode: StatusCode? = fallback

        if (error is ParsingException) {
            statusCode = StatusCode.RESPONSE_PARSE_ERROR
        } else if (error is ParsingException) {
            statusCode = StatusCode.RESPONSE_PARSE_ERROR
        } else if (error is ServerError) {
            statusCode = StatusCode.SERVER_ERROR
        } else if (error is NoConnectionError) {
            statusCode = StatusCode.NO_CONNECTIVITY
        } else if (error is StatusCodeError) {
            // getStatusCode() can be null (apolloStatus guards it with ?:), and here a null
            // replaces the fallback.
            statusCode = error.getStatusCode()
        }else {
            // Only error types not matched above look at their causes, and a null cause result
            // leaves the fallback in place.
            val cause = causeStatus(error)
            if (cause != null) {
                statusCode = cause
            }
        }

        Log.d("nf_volleyutils", "getStatus statusCode: $statusCode")
        val result = NetflixStatus(statusCode)
        // The original error is attached so callers can still inspect the underlying exception.
        result.setCause(error)
        return result
    }

    /** Traverses up exception cause chain for a few levels to find a recognizable cause. */
    @JvmStatic
    fun causeStatus(error: VolleyError): StatusCode? {
        // Exactly two levels are checked. For example, a cause that is an IOException wrapping a
        // SocketTimeoutException misses on the first lookup and gives NET_SOCKET_TIMEOUT_EXCEPTION
        // on the second. A deeper nesting gives null.
        var statusCode = error.cause?.let { statusForCause(it) }
        if (statusCode == null) {
            // Cause may be wrapped in an another exception.
            statusCode = statusForCause(error.cause?.cause)
        }
        return statusCode
    }

    /**
     * Matching is by instanceof, so subclasses of these exceptions map the same way. A null cause
     * falls into the else branch and gives null.
     */
    private fun statusForCause(cause: Throwable?): StatusCode? = when (cause) {
        is UnknownHostException -> StatusCode.NET_UNKNOWN_HOST_EXCEPTION
        is ConnectException -> StatusCode.NET_CONNECTION_EXCEPTION
        is SocketTimeoutException -> StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
        else -> null
    }

    /**
     * Only a StatusCodeError that is the direct cause of an IOException platform cause is used.
     * Anything else, or a null status code, gives NET_GENERAL_NETWORK_ERROR.
     */
    fun apolloStatus(error: ApolloNetworkException): StatusCode {
        val platformCause = error.platformCause
        return when (val statusError = (platformCause as? IOException)?.cause as? StatusCodeError) {
            is StatusCodeError -> statusError.getStatusCode() ?: StatusCode.NET_GENERAL_NETWORK_ERROR
            else -> StatusCode.NET_GENERAL_NETWORK_ERROR
        }
    }
}
