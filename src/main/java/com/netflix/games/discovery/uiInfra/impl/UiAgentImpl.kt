/*
 * Holds the user agent and a single discovery API instance for the discovery UI. setUserAgent
 * stores the agent and initializes that API with the user's GraphQL client and a request factory.
 * Until it runs, userAgent returns null and the billboard source throws.
 */
package com.netflix.games.discovery.uiInfra.impl

import android.content.Context
import com.netflix.games.discovery.data.GameDiscoveryApi
import com.netflix.games.discovery.data.GameDiscoveryApiImpl
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.discovery.uiInfra.api.KidsBillboardSource
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.CpuFrequencyMetricsCollector
import com.netflix.mediaclient.util.NetworkQuality
import com.netflix.nfgsdk.internal.graphql.api.NetworkQualityProvider as GraphqlClient
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery
import com.netflix.nfgsdk.internal.graphql.impl.SimpleNetworkQualityProvider as GraphqlClientImpl
import com.netflix.nfgsdk.internal.graphql.impl.LogRequestFactory as GraphqlRepository

class UiAgentImpl : DiscoveryUiAgent {
    private var agent: UserAgent? = null
    /**
     * Created along with this object; setUserAgent initializes this same instance rather than
     * replacing it.
     */
    private var discovery: GameDiscoveryApiImpl = GameDiscoveryApiImpl()

    override fun userAgent(): UserAgent? {
        return agent
    }

    override fun discoveryApi(): GameDiscoveryApi {
        return discovery
    }

    /**
     * The current game's billboard for the user's profile; throws when the backend answers no data.
     */
    override fun kidsBillboardSource(): KidsBillboardSource = KidsBillboardSource {
        // The agent is read when the source runs, not when it is created, so a source made before
        // setUserAgent works once the agent is set.
        val userAgent = checkNotNull(agent) { "No user agent" }
        val query = CurrentGameBillboardQuery(GraphqlRepository.defaultRequest())
        checkNotNull(userAgent.getGraphQLClient().query(query, userAgent.currentProfileGuid).data) { "No billboard" }
    }

    // Wires a GraphQL repository for this user into the discovery API.
    fun setUserAgent(userAgent: UserAgent) {
        this.agent = userAgent
        // If no metrics come back, the !! throws after the agent is already stored, which leaves
        // the discovery API uninitialized.
        val quality: NetworkQuality = CpuFrequencyMetricsCollector.getMetrics(userAgent.getPlatformClientContext().getContext())!!
        val client: GraphqlClient = GraphqlClientImpl(quality)
        val context: Context = userAgent.getPlatformClientContext().getContext()
        val repository = GraphqlRepository(client, context)
        discovery.initialize(userAgent.getGraphQLClient(), repository)
    }
}
