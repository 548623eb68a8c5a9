package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.nrts.core.NrtsConfig
import com.netflix.mediaclient.service.nrts.impl.NrtsAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.websocket.WebsocketAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Creates the platform with its agents, each naming the agents it waits for; the platform starts
 * them in that order (see [NetflixPlatformImpl]). The device-auth, MSL, network and SDK-config
 * agents join this list as they come into the build (see README, "Left out of the build").
 */
object NetflixPlatformFactory {
    @JvmStatic
    fun createNetflixPlatform(clientContext: PlatformClientContext, clLogger: ClLogger): NetflixPlatformImpl {
        val agents = listOf<Agent>(
            UserAgentImpl(clientContext, emptyList(), clLogger),
            SyntheticAllocationAgent(clientContext, listOf(UserAgent.NAME), clLogger),
            WebsocketAgent(clientContext, listOf(UserAgent.NAME), clLogger),
            NrtsAgent(clientContext, listOf(WEBSOCKET_AGENT), NrtsConfig(), clLogger),
        )
        return NetflixPlatformImpl(clientContext, agents)
    }

    private const val WEBSOCKET_AGENT = "WebsocketAgent"
}
