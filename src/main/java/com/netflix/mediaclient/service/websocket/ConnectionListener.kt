package com.netflix.mediaclient.service.websocket

/**
 * What the websocket tells its clients (the NRTS session, through the agent's snapshot listeners):
 * the connection's status once authenticated, each message (true when one of them handled it),
 * whether one needs the socket kept open in the background, and that the socket closed.
 */
interface ConnectionListener {
    fun onStatusChanged(status: WebSocketConnection.Status)
    fun onEvent(eventName: String): Boolean
    fun isConnectionRequired(): Boolean = false
    fun onReset()
}
