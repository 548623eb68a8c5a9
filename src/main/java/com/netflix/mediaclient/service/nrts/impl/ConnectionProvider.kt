package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.websocket.ConnectionListener

/**
 * The NRTS agent's way to the websocket: whether it is open, a listener for what it receives, and
 * a text to send on it (true when it went out).
 */
interface ConnectionProvider {
    fun isOpen(): Boolean
    fun update(snapshot: ConnectionListener)
    fun unsubscribe(topic: String): Boolean
}
