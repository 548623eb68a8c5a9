/*
 * Builds the object that runs one player access check and turns its outcome into an
 * AccessCheckResult. DefaultSessionFactory wires a PlayerAccessChecker workflow from the caller's
 * platform, user agent and logger plus a new MetricsGateway, and CheckAccessSession later runs
 * that workflow with the request id and discovery config fixed at creation.
 */
package com.netflix.nfgsdk.internal

import com.netflix.games.cl.ClLogger
import com.netflix.games.network.ConnectivityChecker
import com.netflix.games.player.access.AccessCheckResult
import com.netflix.games.player.access.PlayerAccessChecker
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.DiscoveryConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.gateway.MetricsGateway
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.session.GamePlaySessionAgent

/** Creates the session that runs one player access check for the access service. */
interface SessionFactory {
    fun createSession(
        appContext: GameAppContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        clLogger: ClLogger,
        discoveryConfig: DiscoveryConfig,
        gameSession: GamePlaySessionAgent,
        requestId: String,
        accessCache: OfflineTokenAgent,
    ): CheckAccessSession
}

/** One access check under [requestId]: the workflow's result as the access service keeps it. */
class CheckAccessSession(
    private val workflow: CheckAccessWorkflow,
    private val requestId: String,
    private val discoveryConfig: DiscoveryConfig,
) {
    /**
     * run stores the request id, the discovery config and a fresh start time on the workflow and
     * logs the start event before checking, so each call restarts the timing; the seven result
     * fields are copied one to one.
     */
    suspend fun checkAccess(): AccessCheckResult = workflow.run(requestId, discoveryConfig).let {
        AccessCheckResult(it.nextState, it.status, it.message, it.profileGateReason, it.isOfflineStatus, it.requestId, it.moderationMessage)
    }
}

/** The program's sessions: games' PlayerAccessChecker, online through the backend or offline from the token store. */
class DefaultSessionFactory : SessionFactory {
    /**
     * The same userAgent fills two constructor slots; a null gameplay session id is passed as an
     * empty string, and each call builds a new checker, metrics gateway and connectivity checker.
     */
    override fun createSession(
        appContext: GameAppContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        clLogger: ClLogger,
        discoveryConfig: DiscoveryConfig,
        gameSession: GamePlaySessionAgent,
        requestId: String,
        accessCache: OfflineTokenAgent,
    ): CheckAccessSession = CheckAccessSession(
        PlayerAccessChecker(
            appContext,
            platform,
            userAgent,
            clLogger,
            userAgent,
            MetricsGateway(appContext, userAgent, accessCache),
            gameSession.getGamePlaySessionId().orEmpty(),
            ConnectivityChecker(appContext.getContext()),
        ),
        requestId,
        discoveryConfig,
    )
}
