package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

/**
 * Any listener declared for a supertype of Agent can be registered, because the parameter is
 * contravariant (`in Agent`).
 */
interface Agent: AgentComponent {
    fun addReadyListener(listener: AgentReadyListener<in Agent>)
    val name: String
    val clientContext: PlatformClientContext

    fun isAccepted(value: String): Boolean
    fun getGraphQLClient(): GraphQlClient
    fun getSupportedNames(): List<String>
    fun isReady(): Boolean
}
