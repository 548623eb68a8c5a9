package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

/**
 * An object that can accept init, and will transition to ready at some point.
 * Any listener declared for a supertype of Agent can be registered, because the parameter is
 * contravariant (`in Agent`).
 */
interface Agent : Readiness {
    fun addReadyListener(listener: AgentReadyListener<in Agent>)

    fun getAgentName(): String

    fun getPlatformClientContext(): PlatformClientContext

    /**
     * Marks the named dependency as resolved; true once all of them are.
     */
    fun isAccepted(value: String): Boolean

    fun getGraphQLClient(): GraphQlClient

    /** Names of the agents that this one depends on. */
    fun getSupportedNames(): List<String>

    fun isInitialized(): Boolean
}
