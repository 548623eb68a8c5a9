package com.netflix.nfgsdk.internal

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.games.player.access.AccessResult
import com.netflix.games.player.access.AccessState
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.DiscoveryConfig
import com.netflix.mediaclient.service.user.UserAgent as UserAccountRepository
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.gateway.MetricsGateway

/**
 * Base of a player access check: it holds what a check reads and logs the check's start, error and end events,
 * leaving the check itself to [checkAccess].
 */
abstract class CheckAccessWorkflow(
    private val gameAppContext: GameAppContext,
    private val platform: NetflixPlatform,
    private val userAgent: UserAgent,
    private val clLogger: ClLogger,
    private val userAccountRepository: UserAccountRepository,
    private val metricsGateway: MetricsGateway,
    private val gameSessionId: String,
) {
    private var accessId: String? = null
    private var discovery: DiscoveryConfig? = null
    private var startTime = Clock.now()

    abstract suspend fun checkAccess(): AccessResult

    /** Runs one check under [accessId], with the SDK config's discovery switches: its start event, then the check. */
    internal suspend fun run(accessId: String, discoveryConfig: DiscoveryConfig): AccessResult {
        this.accessId = accessId
        discovery = discoveryConfig
        startTime = Clock.now()
        clLogger.logEvent(PlayerAccessCheck(accessId, gameSessionId, NetflixPlatformProvider.gameSdkType, null))
        return checkAccess()
    }

    protected fun userAgent(): UserAgent = userAgent

    protected fun metricsGateway(): MetricsGateway = metricsGateway

    protected fun discoverySettings(): DiscoveryConfig = discovery!!

    protected fun gameSessionId(): String = gameSessionId

    /** An error status logs the error event before the end event; the end event is logged for every result. */
    protected fun reportResult(result: AccessResult) {
        val code = result.status.getStatusCode()
        if (result.status.isError()) {
            clLogger.logEvent(
                PlayerAccessCheckError(
                    1L, Clock.now() - startTime, result.message, ErrorType.auth, accessId,
                    ErrorDetails(code.name, code.getValue().toString(), false, null, null),
                    gameSessionId, NetflixPlatformProvider.gameSdkType, null,
                ),
            )
        }
        clLogger.logEvent(
            PlayerAccessCheckEnd(
                result.nextState == AccessState.PLAYER_ACCESS_OK, result.message, result.status.isSucceeded(), 1L,
                code.getValue().toString(), code.name, Clock.now() - startTime, accessId, gameSessionId,
                NetflixPlatformProvider.gameSdkType, null,
            ),
        )
    }
}
