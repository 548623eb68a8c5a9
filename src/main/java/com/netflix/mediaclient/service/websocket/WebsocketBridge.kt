package com.netflix.mediaclient.service.websocket

/** The websocket session that the agent builds: started once, sends text, reports its state. */
interface WebsocketBridge {
    fun start()
    fun sendMessage(text: String): Boolean
    fun connectionState(): WebSocketConnection.ConnectionStatus
}
