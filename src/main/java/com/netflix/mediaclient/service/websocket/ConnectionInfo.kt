/*
 * Tracks one connection's status, attempt and failure counts and timing. connectedAt comes from
 * SystemClock.elapsedRealtime at construction and duration subtracts it from endTime. Equality and
 * hashing use only connectionStatus.
 */
package com.netflix.mediaclient.service.websocket

import android.os.SystemClock

class ConnectionInfo(var connectionStatus: ConnectionStatus = ConnectionStatus.IDLE) {
    var attemptCount: Int = 0
    var failureCount: Int = 0
    var connectedAt: Long = SystemClock.elapsedRealtime()
    var endTime: Long = 0
    /**
     * Meaningful only once endTime is set: with connectedAt 5000 and endTime still 0, duration is
     * -5000.
     */
    val duration: Long
        get() = endTime - connectedAt

    /**
     * CONNECTING counts as open, so a connection still being set up reads as open.
     */
    val isOpen: Boolean
        get() = connectionStatus == ConnectionStatus.CONNECTED || connectionStatus == ConnectionStatus.CONNECTING
    var pending: Boolean = true
    var active: Boolean = false

    /**
     * Clears failures and marks the info pending again; attemptCount, timing, status and active
     * stay as they were.
     */
    fun reset() {
        failureCount = 0
        pending = true
    }

    /**
     * Two infos with the same status but different counts or times compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionInfo) return false
        return connectionStatus == other.connectionStatus
    }

    override fun hashCode() = connectionStatus.hashCode()

    override fun toString() = StringBuilder(toStringPrefix)
            .append(connectionStatus)
            .append(')')
            .toString()

    companion object {
        private lateinit var statusParamName: String
        private lateinit var toStringPrefix: String
        private lateinit var connectionStatusParamName: String

        init {
            initStrings()
        }
        fun initStrings(forceRenew: Boolean = false) {
            if(forceRenew) initStrings()
            statusParamName = ConnectContinuation.decode("")
            toStringPrefix = ConnectContinuation.decode("")
            connectionStatusParamName = ConnectContinuation.decode("")
        }

    }
}
