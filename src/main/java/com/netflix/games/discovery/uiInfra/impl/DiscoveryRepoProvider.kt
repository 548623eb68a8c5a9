/*
 * Finds the agent registered under the name GameFeaturesAgent in the platform's agent repository
 * and wraps its discovery UI agent in a DiscoveryRepoImpl.
 */
package com.netflix.games.discovery.uiInfra.impl

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider

object DiscoveryRepoProvider {

    // Builds a repository backed by the UI agent of the registered game features agent.
    @JvmStatic
    fun createRepo(): DiscoveryRepo {
        val netflixPlatformImpl = NetflixPlatformProvider.netflixPlatformProperty
        val serviceManager = netflixPlatformImpl?.getAgentRepository()
        // When no platform or agent repository is set, agent stays null and the !! on the next
        // line throws, so createRepo must run after the platform has registered its agents.
        val agent: Agent? = if (netflixPlatformImpl != null && serviceManager != null) {
            serviceManager.getAgentByName("GameFeaturesAgent")
        } else {
            null
        }
        val gameAgent: GameFeaturesAgent = agent!! as GameFeaturesAgent
        return DiscoveryRepoImpl(gameAgent.getDiscoveryUiAgent() as DiscoveryUiAgent)
    }
}
