/*
 * Wraps a player access check in logging. Creating a checker logs a PlayerAccessCheck start event
 * for its accessId. Subclasses run the suspending check and report through logResult, which logs
 * an error event for failed outcomes and then an end event. Both events carry the time elapsed
 * since construction.
 */
package com.netflix.nfgsdk.internal

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.games.player.access.PlayerAccessResult
import com.netflix.games.player.access.PlayerAccessState
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ProfileGateConfig as CompositeMetricsCollector
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.metrics.CommonMetricsFactory

/**
 * Base class for player access checks which takes care of the logging duties and
 * leaves the implementation of [check] to subclasses.
 */
abstract class PlayerAccessChecker(
    private val appContext: GameAppContext,
    private val platform: NetflixPlatform,
    protected val userAgent: UserAgent,
    private val logger: ClLogger,
    protected val collector: CompositeMetricsCollector,
    protected val metrics: CommonMetricsFactory,
    protected val accessId: String,
) {
    /**
     * Set at construction, so logged durations include any delay between creating the checker and
     * running check.
     */
    private val startTime = Clock.now()

    /**
     * Runs when the base class is built, before any subclass initializers, so the start event is
     * logged even if check is never called.
     */
    init {
        logger.log(
            PlayerAccessCheck(
                accessId,
                metrics.createMetrics(),
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * Nothing here calls logResult, so end and error events are logged only when an implementation
     * passes its result to it.
     */
    abstract suspend fun check(): PlayerAccessResult

    protected fun logResult(result: PlayerAccessResult) {
        // A failed outcome produces two events: this error event first, then the end event below.
        // The reason's name and its numeric code become the error details.
        if (result.getOutcome().isError()) {
            // Log the failure
            logger.log(
                PlayerAccessCheckError(
                    1L,
                    Clock.now() - startTime,
                    null,
                    ErrorType.auth,
                    accessId,
                    ErrorDetails(
                        result.getOutcome().getReason().name,
                        result.getOutcome().getReason().getCode().toString(),
                        false,
                        null,
                        null,
                    ),
                    metrics.createMetrics(),
                    NetflixPlatformProvider.gameSdkType,
                    null,
                ),
            )
        }
        // Logged for every result. Success is true only when the access state is PLAYER_ACCESS_OK,
        // whatever the outcome check above decided.
        logger.log(
            PlayerAccessCheckEnd(
                result.getAccessState() == PlayerAccessState.PLAYER_ACCESS_OK,
                result.getDetail(),
                result.isEligible(),
                1L,
                result.getOutcome()
                    .getReason()
                    .getCode()
                    .toString(),
                result.getOutcome().getReason().name,
                Clock.now() - startTime,
                accessId,
                metrics.createMetrics(),
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }
}
