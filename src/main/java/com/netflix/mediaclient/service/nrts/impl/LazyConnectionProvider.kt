package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.connection.Connection
import com.netflix.mediaclient.service.connection.ConnectionAgent
import com.netflix.mediaclient.service.connection.ConnectionUpdate

/**
 * Looks up the connection agent from the service registry on first use.
 */
class LazyConnectionProvider(
    private val agent: NrtsAgent,
) : ConnectionProvider {
    /**
     * Resolved on first use rather than at construction, so the registry only needs the
     * ConnectionAgent by then.
     */
    private val metrics: Connection by lazy { findMetrics() }

    /**
     * Throws if no ConnectionAgent is registered or if the result is not a ConnectionAgent.
     */
    private fun findMetrics() =
        requireNotNull(agent.serviceRegistry.getAgent(ConnectionAgent::class.java)) as ConnectionAgent

    override fun isOpen() = metrics.connectionState == Connection.State.OPEN

    override fun update(snapshot: ConnectionUpdate) {
        metrics.update(snapshot)
    }

    override fun unsubscribe(topic: String): Boolean {
        val connection = metrics ?: return false
        connection.unsubscribe(topic)
        return true
    }
}
