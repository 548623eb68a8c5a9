/*
 * Outcome of a token request: Success always has OK status with the token and the nonce, while
 * Failure carries a status code and a message and leaves both token fields null.
 */
package com.netflix.mediaclient.service.websocket.gwat

import com.netflix.mediaclient.StatusCode

internal sealed interface GwatResult {
    val statusCode: StatusCode
    val gwat: String?
    val nonce: String?

    data class Success(
        override val gwat: String,
        override val nonce: String
    )
        : GwatResult {
        override val statusCode: StatusCode = StatusCode.OK
    }

    data class Failure(
        override val statusCode: StatusCode,
        @JvmField val errorMessage: String?
    )
        : GwatResult {
        override val gwat: String? = null
        override val nonce: String? = null
    }
}
