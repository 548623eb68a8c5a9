package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.graphql.GraphqlClientFactory
import com.netflix.mediaclient.net.NetworkClient
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.service.logging.LoggingAgentImpl
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.network.DataRequestSenderImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.session.GamePlaySessionAgent

/**
 * Creates the platform with its agents, each naming the agents it waits for; the platform starts
 * them in that order (see [NetflixPlatformImpl]). Device auth needs a device's DRM, so its init may
 * fail (it is DELAYED_VERIFY): the platform then waits neither on it nor on the MSL agent, which
 * waits on it. The user, SDK-config and websocket agents join this list as they come into
 * the build (see README, "Left out of the build").
 */
object NetflixPlatformFactory {
    @JvmStatic
    fun createNetflixPlatform(clientContext: PlatformClientContext, clLogger: ClLogger): NetflixPlatformImpl {
        val agents = listOf<Agent>(
            GamePlaySessionAgent(clientContext, clLogger),
            OfflineTokenAgent(clientContext, clLogger),
            LoggingAgentImpl(clientContext, clLogger),
            DeviceAuthAgent(clientContext, emptyList(), clLogger, CryptoErrorManager(clientContext.getContext(), clLogger)),
            MslAgent(clientContext, listOf(DEVICE_AUTH_AGENT), clLogger),
            DataRequestSenderImpl(clientContext, mutableListOf(), clLogger, { _, _ -> GraphqlClientFactory().create() }, NetworkClient()),
            ConfigAgent(clientContext, listOf(NETWORK_AGENT), clLogger),
        )
        return NetflixPlatformImpl(clientContext, agents)
    }

    private const val DEVICE_AUTH_AGENT = "DeviceAuthAgent"
    private const val NETWORK_AGENT = "NetworkAgent"
}
