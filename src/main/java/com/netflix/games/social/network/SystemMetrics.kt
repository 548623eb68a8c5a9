package com.netflix.games.social.network

import com.netflix.games.NetflixResult

/**
 * Holds error codes and result factories. Every code in Errors.Codes.messages lies between 8000
 * and 8010, and looking up any other code in that map yields null.
 */
class SystemMetrics {

    /**
     * [Errors] holds the known error codes.
     */
    internal object Errors {

        /**
         * [Codes] maps error codes to their names.
         */
        internal object Codes {
            /** Leading digit shared by the codes in [messages]. */
            const val codeDigits = 8

            /**
             * [messages] maps each error code to its name.
             */
            val messages = mapOf(
                8000 to "BRIDGE_INITIALIZATION_ERROR",
                8001 to "BRIDGE_UNRECOVERABLE_ERROR",
                8002 to "LOAD_VIEW_EXCEPTION",
                8003 to "LOAD_VIEW_TIMEOUT",
                8004 to "SETUP_ERROR_AUTO_LOGIN",
                8005 to "SETUP_ERROR_GENERIC",
                8006 to "SETUP_ERROR_NETWORK",
                8007 to "SETUP_ERROR_TIMEOUT",
                8008 to "WEBVIEW_CLIENT_HTTP_ERROR",
                8009 to "WEBVIEW_CLIENT_SSL_ERROR",
                8010 to "WEBVIEW_CLIENT_ERROR_RECEIVED"
            )
        }
    }
    companion object {
        /**
         * [failure] wraps an error code and message in a failed result.
         */
        @JvmStatic
        fun failure(
            code: Int,
            message: String?
        ): NetflixResult<SocialOperationResult> = NetflixResult.withError(code, message)

        /**
         * [success] wraps the given value in a successful [SocialOperationResult].
         */
        @JvmStatic
        fun success(
            data: String
        ): NetflixResult<SocialOperationResult> = NetflixResult.withData(data = SocialOperationResult(data))
    }
}
