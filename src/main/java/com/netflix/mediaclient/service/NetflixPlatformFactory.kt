package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.games.progression.achievements.AchievementsManagerImpl
import com.netflix.games.social.ui.e.EventDispatcher
import com.netflix.games.social.ui.e.SocialDataSourceImpl
import com.netflix.games.social.ui.manager.SocialUiManagerImpl
import com.netflix.graphql.GraphqlClientFactory
import com.netflix.mediaclient.net.NetworkClient
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorManager
import com.netflix.mediaclient.service.logging.LoggingAgentImpl
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.network.DataRequestSenderImpl
import com.netflix.mediaclient.service.nrts.core.MetricsFactory
import com.netflix.mediaclient.service.user.GameUserManagerImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.websocket.WebsocketAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.session.GamePlaySessionAgent

/**
 * Creates the platform with its agents, each naming the agents it waits for; the platform starts
 * them in that order (see [NetflixPlatformImpl]). Device auth needs a device's DRM, so its init may
 * fail (it is DELAYED_VERIFY): the platform then waits neither on it nor on the MSL agent, which
 * waits on it. The user agent waits on the logging and SDK-config agents (the latter on the
 * network agent: the dependency graph is a tree, an agent reached twice is refused); the game user
 * manager and the synthetic allocation wait on the user agent. The websocket agent builds its
 * session from the MSL client and the user agent, so it waits on both; the NRTS agent finds the
 * websocket agent when it first needs it, and waits on none.
 */
object NetflixPlatformFactory {
    @JvmStatic
    fun createNetflixPlatform(clientContext: PlatformClientContext, clLogger: ClLogger): NetflixPlatformImpl {
        val sdkConfigAgent = ConfigAgent(clientContext, listOf(NETWORK_AGENT), clLogger)
        val userAgent = UserAgentImpl(clientContext, listOf(LoggingAgentImpl.NAME, ConfigAgent.NAME), clLogger)
        val agents = listOf<Agent>(
            GamePlaySessionAgent(clientContext, clLogger),
            OfflineTokenAgent(clientContext, clLogger),
            LoggingAgentImpl(clientContext, clLogger),
            DeviceAuthAgent(clientContext, emptyList(), clLogger, CryptoErrorManager(clientContext.getContext(), clLogger)),
            MslAgent(clientContext, listOf(DEVICE_AUTH_AGENT), clLogger),
            DataRequestSenderImpl(clientContext, mutableListOf(), clLogger, { _, _ -> GraphqlClientFactory().create() }, NetworkClient()),
            sdkConfigAgent,
            userAgent,
            GameUserManagerImpl(clientContext, listOf(UserAgent.NAME), clLogger, userAgent, sdkConfigAgent),
            SyntheticAllocationAgent(clientContext, listOf(UserAgent.NAME), clLogger),
            WebsocketAgent(clientContext, listOf(MSL_AGENT, UserAgent.NAME), clLogger),
            MetricsFactory.create(clientContext, emptyList(), clLogger),
            GameFeaturesAgentImpl(clientContext, clLogger, AchievementsManagerImpl(clientContext.getContext()), SocialUiManagerImpl(),
                socialDataMaker = { SocialDataSourceImpl(clientContext.getContext(), EventDispatcher.instance) }),
        )
        return NetflixPlatformImpl(clientContext, agents)
    }

    private const val DEVICE_AUTH_AGENT = "DeviceAuthAgent"
    private const val NETWORK_AGENT = "NetworkAgent"
    private const val MSL_AGENT = "MSLAgent"
}
