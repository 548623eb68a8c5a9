/*
 * Readiness is split in two: initialize registers a ready listener on the user agent and then
 * reports OK at once, while everything that needs the user is wired later in onUserAgent. Until
 * that callback runs, socialDataSource returns null and the discovery and auto-handle agents have
 * no user. socialData is the only state written after construction; it is set in the callback and
 * read by socialDataSource.
 */
package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.discovery.uiInfra.impl.UiAgentImpl
import com.netflix.games.progression.achievements.AchievementsConfig
import com.netflix.games.progression.achievements.AchievementsManager
import com.netflix.games.progression.achievements.AchievementsManagerImpl
import com.netflix.games.social.ui.manager.SocialUiManager
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgentImpl
import com.netflix.nfgsdk.internal.session.SessionProvider
import kotlinx.coroutines.launch

/**
 * The platform's agent for the games features ("GameFeaturesAgent"): discovery, achievements,
 * social and the auto-handle agent. It is ready at once; the discovery and auto-handle agents are
 * handed the user agent when that reports ready, and the social data source is made for it then.
 */
class GameFeaturesAgentImpl(
    platformContext: PlatformClientContext,
    logger: ClLogger,
    private val achievements: AchievementsManager,
    private val social: SocialUiManager,
    private val socialDataMaker: (UserAgent) -> Any? = { null },
) : ServiceAgent(platformContext, emptyList(), logger), GameFeaturesAgent {

    private val discoveryUiAgent = UiAgentImpl()
    private val autoHandleAgent = AutoHandleAgentImpl(context)

    // Volatile so that a read from another thread sees the value onUserAgent stored.
    @Volatile
    private var socialData: Any? = null

    override fun getAgentName(): String = NAME

    override fun initialize() {
        // With no UserAgent in the registry, no listener is added, so onUserAgent never runs, yet
        // the agent still reports OK below.
        serviceRegistry.getAgent(UserAgent::class.java)?.addReadyListener(object : AgentReadyListener<Agent> {
            // The listener is typed on Agent, so the agent is cast back here; anything that is not
            // a UserAgent would throw ClassCastException.
            override fun onReady(agent: Agent) = onUserAgent(agent as UserAgent)
            override fun onFailed() {
                Log.w(TAG, "user agent failed: discovery and auto-handle stay without a user")
            }
        })
        onInitComplete(CommonStatus.OK)
    }

    private fun onUserAgent(userAgent: UserAgent) {
        discoveryUiAgent.setUserAgent(userAgent)
        (achievements as? AchievementsManagerImpl)?.onUserAgent(userAgent)
        // With the default maker this stays null even after the user agent is ready.
        socialData = socialDataMaker(userAgent)
        // The lambda reads gamePlaySessionId each time the provider is asked, not once when the
        // coroutine starts.
        launch { autoHandleAgent.initialize(userAgent, SessionProvider { NetflixPlatformProvider.gamePlaySessionId }) }
    }

    override fun getAutoHandleAgent(): AutoHandleAgent = autoHandleAgent

    override fun getDiscoveryUiAgent(): DiscoveryUiAgent = discoveryUiAgent

    override fun socialUiManager(): SocialUiManager = social

    override fun achievementsManager(): AchievementsManager = achievements

    override fun socialDataSource(): Any? = socialData

    /** No SDK-config flag carries achievements: they are on wherever the games features run. */
    override fun achievementsConfig(): AchievementsConfig = AchievementsConfig(true)

    companion object {
        const val NAME = "GameFeaturesAgent"
        private const val TAG = "nf_gameFeaturesAgent"
    }
}
