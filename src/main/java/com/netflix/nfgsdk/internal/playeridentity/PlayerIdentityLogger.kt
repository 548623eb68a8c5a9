/*
 * Turns player identity, preferred language, access token and profile outcomes into client-log
 * events, and hands exactly one event per call to the injected ClLogger. Every event is stamped
 * with NetflixPlatformProvider.gameSdkType. The language set, language reset and legacy access
 * token events come in start and End pairs that share a correlation id. The End variants add
 * latency, plus an error code and type mapped from the result by ErrorMapping. No method returns a
 * value or checks its input.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.event.discrete.game.PreferredLanguageReset
import com.netflix.cl.model.event.discrete.game.PreferredLanguageResetCached
import com.netflix.cl.model.event.discrete.game.PreferredLanguageResetEnd
import com.netflix.cl.model.event.discrete.game.PreferredLanguageSet
import com.netflix.cl.model.event.discrete.game.PreferredLanguageSetCached
import com.netflix.cl.model.event.discrete.game.PreferredLanguageSetEnd
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGetError
import com.netflix.cl.model.event.discrete.game.mobile.GamerProfileIdAccess
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGet
import com.netflix.cl.model.event.discrete.game.mobile.LegacyNetflixAccessTokenGetEnd
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.cloudsave.metrics.errors.ErrorMapping

internal class PlayerIdentityLogger(
    private val logger: ClLogger,
) {
    /**
     * This is the cached variant of the reset event and carries only the correlation id and the
     * player id.
     */
    internal fun logPreferredLanguageResetCached(correlationId: String, playerId: String?) {
        logger.logEvent(
            PreferredLanguageResetCached(
                correlationId,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    internal fun logPreferredLanguageSet(
        correlationId: String,
        languageId: String,
        playerId: String?
    ) {
        logger.logEvent(
            PreferredLanguageSet(
                correlationId,
                languageId,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    internal fun logGetPlayerIdentitiesResponse(
        result: NetflixResult<Map<String, ProfileResult>>,
        traceId: String?,
    ) {
        // Each profile result becomes one entry. A null profile gives a null PlayerIdentity. Error
        // code -2002 maps to notFound, -2003 maps to unavailable, and any other code, or no error,
        // maps to ok. A null data map gives an empty array, so the event is still sent.
        val playerIdentityResultsCl = result.data?.values
            ?.map { profileResult ->
                PlayerIdentityResult(
                    profileResult.profile?.let {
                        PlayerIdentity(it.playerId)
                    },
                    when (profileResult.error?.code?.toInt()) {
                        -2002 ->
                            PlayerStatus.notFound

                        -2003 ->
                            PlayerStatus.unavailable

                        else ->
                            PlayerStatus.ok
                    }
                )
            }
            ?.toTypedArray()
            ?: emptyArray()

        // The listed error codes are checked before the null test, and any other non-null error
        // falls through to errorUnknown. For example, code -7 gives errorNetwork, no error gives
        // ok, and code -5 gives errorUnknown.
        val serviceStatus = when {
            result.error?.code?.toInt() == -1 ->
                PlayerIdentityServiceStatus.errorUnknown

            result.error?.code?.toInt() == -7 ->
                PlayerIdentityServiceStatus.errorNetwork

            result.error?.code?.toInt() == -2 ->
                PlayerIdentityServiceStatus.errorPlatformNotInitialized

            result.error?.code?.toInt() == -2001 ->
                PlayerIdentityServiceStatus.errorLimitExceeded

            result.error == null ->
                PlayerIdentityServiceStatus.ok

            else ->
                PlayerIdentityServiceStatus.errorUnknown
        }
        logger.logEvent(
            GetPlayerIdentitiesResponse(
                serviceStatus,
                playerIdentityResultsCl,
                traceId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Sends the same fields as logPreferredLanguageSet, but as the cached event type.
     */
    internal fun logPreferredLanguageSetCached(
        correlationId: String,
        languageId: String,
        playerId: String?
    ) {
        logger.logEvent(
            PreferredLanguageSetCached(
                correlationId,
                languageId,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * The requested ids are copied into an array in list order, and any duplicates are kept.
     */
    internal fun logGetPlayerIdentitiesRequest(playerIds: List<String>, traceId: String?) {
        logger.logEvent(
            GetPlayerIdentitiesRequest(
                playerIds.toTypedArray(),
                traceId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * The error code is sent in two forms: as the readable string from ErrorCodes.getErrorString
     * and as the number converted to text.
     */
    internal fun logCurrentProfileGetError(correlationId: String, playerId: String?, error: Error) {
        logger.logEvent(
            CurrentProfileGetError(
                1L,
                null,
                null,
                ErrorType.profile,
                correlationId,
                ErrorDetails(
                    ErrorCodes.getErrorString(error.code),
                    error.code.toString(),
                    false,
                    null,
                    null
                ),
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * The success flag is taken from the caller as passed, while the error code and type are read
     * from result.error through ErrorMapping.
     */
    internal fun logPreferredLanguageResetEnd(
        correlationId: String,
        playerId: String?,
        success: Boolean,
        latencyMillis: Long,
        result: NetflixResult<String>,
    ) {
        // The first constructor argument here is null, whereas PreferredLanguageSetEnd takes the
        // correlation id first, so keep each event's own argument order when editing.
        logger.logEvent(
            PreferredLanguageResetEnd(
                null,
                success,
                1L,
                ErrorMapping.errorCode(result.error),
                ErrorMapping.errorType(result.error),
                latencyMillis,
                correlationId,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Sends the start event of the legacy access token pair. The matching end event comes from
     * logLegacyNetflixAccessTokenGetEnd with the correlation id the caller passes.
     */
    internal fun logLegacyNetflixAccessTokenGet(correlationId: String, playerId: String?) {
        logger.logEvent(
            LegacyNetflixAccessTokenGet(
                correlationId,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Records that the gamer profile id was read. This event has no correlation id, and only the
     * player id varies.
     */
    internal fun logGamerProfileIdAccess(playerId: String?) {
        logger.logEvent(
            GamerProfileIdAccess(
                null,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    internal fun logPreferredLanguageReset(correlationId: String, playerId: String?) {
        logger.logEvent(
            PreferredLanguageReset(
                correlationId,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Latency is whatever the caller measured. The error type and details are mapped from
     * result.error by ErrorMapping.
     */
    internal fun logLegacyNetflixAccessTokenGetEnd(
        correlationId: String,
        playerId: String?,
        latencyMillis: Long,
        result: NetflixResult<String>,
    ) {
        // Success is derived here as the absence of an error, so any non-null error marks the call
        // as failed.
        logger.logEvent(
            LegacyNetflixAccessTokenGetEnd(
                null,
                result.error == null,
                1L,
                ErrorMapping.errorCode(result.error),
                ErrorMapping.errorType(result.error),
                latencyMillis,
                correlationId,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Logs a generic identity error. The caller's error code and optional message go into the
     * error details, and the trace id is passed alongside them.
     */
    internal fun logErrorOccurred(errorCode: String, message: String?, traceId: String?) {
        logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                null,
                ErrorDetails(
                    message,
                    errorCode,
                    false,
                    null,
                    null
                ),
                traceId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    /**
     * Unlike the reset End event, the correlation id is the first argument and the language id is
     * included. The success flag again comes from the caller.
     */
    internal fun logPreferredLanguageSetEnd(
        correlationId: String,
        languageId: String,
        playerId: String?,
        success: Boolean,
        result: NetflixResult<String>,
        latencyMillis: Long,
    ) {
        logger.logEvent(
            PreferredLanguageSetEnd(
                correlationId,
                null,
                success,
                1L,
                ErrorMapping.errorCode(result.error),
                ErrorMapping.errorType(result.error),
                latencyMillis,
                languageId,
                playerId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }
}
