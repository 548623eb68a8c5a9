/*
 * Logs one parental gate's lifecycle to the client logger. Construction records the start time and
 * logs the show event. onResult logs the end event and onError logs the error event, each with the
 * time elapsed since construction. All three events carry the gate id, origin and SDK type.
 */
package com.netflix.games.player.access

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.ShowParentalGate
import com.netflix.cl.model.event.discrete.game.mobile.ShowParentalGateEnd
import com.netflix.cl.model.event.discrete.game.mobile.ShowParentalGateError
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.ParentalGateLocation
import com.netflix.games.cl.ClLogger
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.internal.TimeSource
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.parentalgate.toClResult

internal class ParentalGateLogger(private val logger: ClLogger, private val metrics: TimeSource, private val gateId: String, private val origin: String?) {
    /**
     * Property initializers run before the init block, so this is set before the show event is
     * logged. Later durations are now minus this value; for example, a start of 1000 and an end of
     * 1450 give 450.
     */
    private val startTime = metrics.now()

    init {
        logger.logEvent(ShowParentalGate(ParentalGateLocation.apiInitiated, gateId, origin, NetflixPlatformProvider.gameSdkType, null))
    }

    /**
     * The end event reports the OK status code and "OK" text whatever the result. Only the result
     * itself varies, after conversion with toClResult.
     */
    fun onResult(result: ParentalGateResult) {
        logger.logEvent(
            ShowParentalGateEnd(
                ParentalGateLocation.apiInitiated,
                result.toClResult(),
                null,
                null,
                1L,
                StatusCode.OK.value.toString(),
                gateId,
                "OK",
                metrics.now() - startTime,
                origin,
                NetflixPlatformProvider.gameSdkType,
                null,
            )
        )
    }

    /**
     * The code is logged both as its numeric string and as the text from
     * ErrorCodes.getErrorString, under the kids error type.
     */
    fun onError(errorCode: Int) {
        logger.logEvent(
            ShowParentalGateError(
                ParentalGateLocation.apiInitiated,
                null,
                1L,
                ErrorType.kids,
                gateId,
                metrics.now() - startTime,
                ErrorDetails(ErrorCodes.getErrorString(errorCode), errorCode.toString(), true, null, null),
                origin,
                NetflixPlatformProvider.gameSdkType,
                null,
            )
        )
    }
}
