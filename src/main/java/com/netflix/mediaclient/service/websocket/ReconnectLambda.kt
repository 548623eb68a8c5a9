/*
 * Makes one connection attempt for a SocketSession and, if it fails, decides whether to schedule
 * another. It fetches a signed token, builds the handshake JSON from it and opens the socket. Any
 * exception from these steps marks the session's state ERROR and asks the session's backoff policy
 * whether to retry and after how long.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log

internal class ReconnectLambda(
    private val appHost: SocketSession,
    private val maxRetries: Boolean
) {

    suspend fun run() {
        try {
            val query = appHost.fetchSignedToken()
            // A null token ends the attempt quietly: nothing is opened, logged or scheduled, and
            // the state is left unchanged.
            if (query != null) {
                val endpoint = appHost.buildHandshakeJson(query)
                // The constructor's Boolean is passed straight to openSocket; this class reads it
                // nowhere else.
                appHost.openSocket(maxRetries, endpoint)
            }
        } catch (e: Exception) {
            Log.error(appHost.logTag, ReconnectLambda.failurePrefix + e)
            appHost.connectionState.setStatus(ConnectionStatus.ERROR)

            val policy = appHost.backoffPolicy
            // When the policy refuses, the state stays ERROR and no reconnect is scheduled, so
            // another attempt has to come from elsewhere.
            if (!policy.canRetry()) {
                Log.error(appHost.logTag, ReconnectLambda.noRetryLogMessage)
                return
            }

            // The same delay is logged and then handed to scheduleReconnect, so the message shows
            // the exact wait used.
            val delayMs = policy.nextDelayMs()

            val failureMessage = buildString {
                append(ReconnectLambda.reconnectStartPrefix)
                append(appHost.maxRetries)
                append(ReconnectLambda.delayInfix)
                append(delayMs)
                append(ReconnectLambda.delaySuffix)
            }
            Log.debug(appHost.logTag, failureMessage)
            appHost.scheduleReconnect(delayMs)
        }
    }

    companion object {
        internal lateinit var reconnectStartPrefix: String
        internal lateinit var noRetryLogMessage: String
        internal lateinit var failurePrefix: String
        internal lateinit var delayInfix: String
        internal lateinit var delaySuffix: String
        internal lateinit var illegalStateMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(hasContinuation: Boolean) {
            if (hasContinuation) initStrings(false)
            reconnectStartPrefix = ConnectContinuation.decode("")
            noRetryLogMessage = ConnectContinuation.decode("")
            failurePrefix = ConnectContinuation.decode("")
            delayInfix = ConnectContinuation.decode("")
            delaySuffix = ConnectContinuation.decode("")
            illegalStateMessage = ConnectContinuation.decode("")
        }
    }
}
