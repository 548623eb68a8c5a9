package com.netflix.games.internal

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus

/**
 * Wrapper object to return both status and data at once from any function. Requires consuming code to extract the
 * data from returned NetflixStatusWithData object.
 */
internal data class NetflixStatusWithData<out T>(
    val status: NetflixStatus,
    val data: T?
) {

    /**
     * failure and withError always carry null data. success always uses StatusCode.OK, even when
     * data is null.
     */
    companion object {

        /**
         * Create an error response.
         */
        internal fun <T2> failure(statusCode: StatusCode, message: String? = null) =
            NetflixStatusWithData<T2>(NetflixStatus(statusCode).apply { setMessage(message) }, null)

        /**
         * Create an error response that also carries the causing error.
         */
        internal fun <T2> withError(statusCode: StatusCode, message: String?, error: Throwable?) =
            NetflixStatusWithData<T2>(
                NetflixStatus(statusCode).apply {
                    // Message and cause go on the same status, and either may be null.
                    setMessage(message)
                    setCause(error)
                }, null)

        /**
         * Create success response.
         */
        internal fun <T2> success(data: T2?) = NetflixStatusWithData<T2>(NetflixStatus(StatusCode.OK), data)
    }
}
