/*
 * Adapts the connection agent held in the NRTS agent's service registry to ConnectionProvider. The
 * agent is looked up on the first call to any method and then reused, and each method passes its
 * work to it.
 */
package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.websocket.ConnectionListener as ConnectionUpdate
import com.netflix.mediaclient.service.websocket.WebSocketConnection
import com.netflix.mediaclient.service.websocket.WebsocketAgent as ConnectionAgent
import com.netflix.mediaclient.service.websocket.WebsocketAgentApi as Connection

/**
 * Looks up the connection agent from the service registry on first use.
 */
class LazyConnectionProvider(
    private val agent: NrtsAgent,
) : ConnectionProvider {
    /**
     * Kotlin's lazy keeps no failed result, so if the lookup throws, the next access tries it
     * again.
     */
    private val metrics: Connection by lazy { findMetrics() }

    /**
     * requireNotNull throws IllegalArgumentException when the registry has no such agent, so the
     * lazy value is never null.
     */
    private fun findMetrics() =
        requireNotNull(agent.serviceRegistry.getAgent(ConnectionAgent::class.java)) as ConnectionAgent

    /**
     * Only OPEN counts as open; every other connection status reads as closed.
     */
    override fun isOpen() = metrics.getConnectionState() == WebSocketConnection.ConnectionStatus.OPEN

    override fun update(snapshot: ConnectionUpdate) {
        metrics.addSnapshotListener(snapshot)
    }

    override fun unsubscribe(topic: String): Boolean {
        val connection = metrics ?: return false
        connection.handleMessage(topic)
        return true
    }
}
