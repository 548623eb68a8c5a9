package com.netflix.games.discovery.uiInfra.impl

import android.content.Context
import com.netflix.games.discovery.data.GameDiscoveryApi
import com.netflix.games.discovery.data.GameDiscoveryApiImpl
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.CpuFrequencyMetricsCollector
import com.netflix.mediaclient.util.NetworkQuality
import com.netflix.nfgsdk.internal.graphql.api.NetworkQualityProvider as GraphqlClient
import com.netflix.nfgsdk.internal.graphql.impl.SimpleNetworkQualityProvider as GraphqlClientImpl
import com.netflix.nfgsdk.internal.graphql.impl.LogRequestFactory as GraphqlRepository

/**
 * userAgent() stays null until setUserAgent runs, so repository calls made before then throw.
 */
class UiAgentImpl : DiscoveryUiAgent {
    private var agent: UserAgent? = null
    private var discovery: GameDiscoveryApi = GameDiscoveryApiImpl()

    override fun userAgent(): UserAgent? {
        return agent
    }

    override fun discoveryApi(): GameDiscoveryApi {
        return discovery
    }

    // Wires a GraphQL repository for this user into the discovery API.
    fun setUserAgent(userAgent: UserAgent) {
        this.agent = userAgent
        val quality: NetworkQuality = CpuFrequencyMetricsCollector.getMetrics(userAgent.getAgentContext().getContext())!!
        val client: GraphqlClient = GraphqlClientImpl(quality)
        val context: Context = userAgent.getAgentContext().getContext()
        val repository = GraphqlRepository(client, context)
        discovery.initialize(userAgent.getUserState(), repository)
    }
}
