/*
 * Reacts to platform network changes for one SocketSession. onAvailable marks the owner connected,
 * resets its connection state and, when the current profile is activated, reschedules the pong
 * task on the handler before requesting a connection. onLost clears the flag and calls
 * SocketSession.reconnect.
 */
package com.netflix.mediaclient.service.websocket

import android.net.ConnectivityManager
import android.net.Network
import com.netflix.mediaclient.Log

class ConnectivityCallback(private val owner: SocketSession): ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // Repeated availability callbacks do nothing until onLost clears the flag.
        if (owner.connected) return
        owner.connected = true
        owner.connectionState.reset()
        Log.warn(owner.logTag, availableLogMessage)

        if (owner.userAgent.isCurrentProfileActivated) {
            val reason = reconnectReason
            // removeCallbacks drops any pending post of the pong task, so only one timeout is
            // queued after the new post.
            owner.handler.removeCallbacks(owner.pongTask)
            Log.debug(owner.logTag, retryLogMessage)
            // Posted before requestConnection, so the timeout is already pending when the
            // connection attempt starts.
            owner.handler.postDelayed(owner.pongTask, owner.pongTimeoutMs)
            owner.requestConnection(reason, false)
        }
    }

    override fun onLost(network: Network) {
        Log.warn(owner.logTag, lostLogMessage)
        // Clearing the flag here lets the next onAvailable run its reconnect path again.
        owner.connected = false
        SocketSession.reconnect(owner, lostReason, 4)
    }

    companion object {
        private lateinit var lostLogMessage: String
        private lateinit var availableLogMessage: String
        private lateinit var reconnectReason: String
        private lateinit var networkParamName: String
        private lateinit var retryLogMessage: String
        private lateinit var lostReason: String

        init {
            initStrings()
        }
        fun initStrings(forceRenew: Boolean = false) {
            if(forceRenew) initStrings()
            lostLogMessage = ConnectContinuation.decode("")
            availableLogMessage = ConnectContinuation.decode("")
            reconnectReason = ConnectContinuation.decode("")
            networkParamName = ConnectContinuation.decode("")
            retryLogMessage = ConnectContinuation.decode("")
            lostReason = ConnectContinuation.decode("")
        }

    }
}
