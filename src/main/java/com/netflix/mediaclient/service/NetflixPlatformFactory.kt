package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.session.GamePlaySessionAgent

/**
 * Creates the platform with its agents, each naming the agents it waits for; the platform starts
 * them in that order (see [NetflixPlatformImpl]). The user, device-auth, MSL, network, SDK-config,
 * logging and websocket agents join this list as they come into the build (see README, "Left out
 * of the build").
 */
object NetflixPlatformFactory {
    @JvmStatic
    fun createNetflixPlatform(clientContext: PlatformClientContext, clLogger: ClLogger): NetflixPlatformImpl {
        val agents = listOf<Agent>(
            GamePlaySessionAgent(clientContext, clLogger),
            OfflineTokenAgent(clientContext, clLogger),
        )
        return NetflixPlatformImpl(clientContext, agents)
    }
}
