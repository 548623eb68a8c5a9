/*
 * Turns the stages of a player-configuration fetch into logging events: a start event, an end
 * event and an error event. Each is tagged with the caller's request ids and the current game play
 * session id and SDK type from NetflixPlatformProvider, then sent through Logger.logEvent. The
 * MetricSink is consulted only for its enabled flag, which the end event records inverted.
 */
package com.netflix.games.gameconfiguration.metrics

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.ExperimentationPlayerConfigGet
import com.netflix.cl.model.event.discrete.game.mobile.ExperimentationPlayerConfigGetEnd
import com.netflix.cl.model.event.discrete.game.mobile.ExperimentationPlayerConfigGetError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.telemetry.MetricSink
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.cloudsave.metrics.errors.ErrorMapping

class ExperimentationMetrics(private val metricSink: MetricSink) : GameMetrics {

    override fun logConfigGetEnd(
        response: NetflixResult<String>,
        duration: Long,
        requestIds: String
    ) {
        // The error code and type come from response.error via ErrorMapping, so this one event
        // covers both successful and failed fetches.
        val event = ExperimentationPlayerConfigGetEnd(
            null,
            metricSink.enabled.not(),
            1L,
            ErrorMapping.errorCode(
                response.error
            ),
            ErrorMapping.errorType(
                response.error
            ),
            duration,
            requestIds,
            NetflixPlatformProvider.gamePlaySessionId,
            NetflixPlatformProvider.gameSdkType,
            null
        )
        Logger.logEvent(event)
    }

    override fun logConfigGet(requestIds: String) {
        val event = ExperimentationPlayerConfigGet(
            requestIds,
            NetflixPlatformProvider.gamePlaySessionId,
            NetflixPlatformProvider.gameSdkType,
            null
        )
        Logger.logEvent(event)
    }
    override fun logConfigGetError(
        response: NetflixResult<String>,
        duration: Long,
        requestIds: String
    ) {
        // The error type is fixed to ErrorType.config. With a null response.error, both detail
        // strings become the text "null", because Kotlin's toString on a null receiver returns
        // that word.
        val event = ExperimentationPlayerConfigGetError(
            1L,
            duration,
            null,
            ErrorType.config,
            requestIds,
            ErrorDetails(
                response.error.toString(),
                response.error?.code.toString(),
                false,
                null,
                null
            ),
            NetflixPlatformProvider.gamePlaySessionId,
            NetflixPlatformProvider.gameSdkType,
            null
        )
        Logger.logEvent(event)
    }

}
