package com.netflix.mediaclient.service.websocket

/** The websocket agent as its clients (the NRTS agent) reach it. */
interface WebsocketAgentApi {
    fun handleMessage(message: String): Boolean
    fun getConnectionState(): WebSocketConnection.ConnectionStatus
    fun addSnapshotListener(listener: ConnectionListener)
}
