/*
 * Bridges user-agent readiness to the websocket. When a UserAgent is delivered it logs and asks
 * the owner's current connection to connect, and an error status is only logged. If the owner has
 * no connection yet, onUserAgent does nothing beyond logging.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

class UserAgentListener(private val owner: WebSocketAgent): com.netflix.mediaclient.service.UserAgentListener {

    override fun onUserAgent(agent: UserAgent) {
        Log.debug(logTag, readyMessage)
        // The ?. call skips connect when owner.connection is still null.
        owner.connection?.connect()
    }

    /**
     * Appends the status to the prefix for the log line; nothing is retried here.
     */
    override fun onStatus(status: Status) { Log.error(logTag, "$statusErrorPrefix$status") }

    companion object {
        private lateinit var readyMessage: String
        private lateinit var statusParamName: String
        private lateinit var agentParamName: String
        private lateinit var statusErrorPrefix: String
        private lateinit var logTag: String

        init {
            initStrings()
        }
        fun initStrings(forceRenew: Boolean = false) {
            if(forceRenew) initStrings()
            readyMessage = ConnectContinuation.decode("")
            statusParamName = ConnectContinuation.decode("")
            agentParamName = ConnectContinuation.decode("")
            statusErrorPrefix = ConnectContinuation.decode("")
            logTag = ConnectContinuation.decode("")
        }

    }
}
