/*
 * Turns deep-link lifecycle callbacks into client-logging events: configure logs a creation start,
 * onUrlResolved a creation end, onTracked a context-lookup start and onContextResolved a
 * context-lookup end. Each of these calls reads the game play session id and SDK type from
 * NetflixPlatformProvider at call time and hands the event to the ClLogger. The two result
 * callbacks turn a NetflixResult into an error-type string, testing the cases in a fixed order. No
 * state is kept between calls, so starts are never paired with ends, and the order of events is up
 * to the caller.
 */
package com.netflix.games.messaging.deeplinks

import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.cl.model.event.discrete.game.mobile.CreateDeepLinkEnd
import com.netflix.cl.model.event.discrete.game.mobile.CreateDeepLinkStart
import com.netflix.cl.model.event.discrete.game.mobile.GetDeepLinkContextEnd
import com.netflix.cl.model.event.discrete.game.mobile.GetDeepLinkContextStart
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.messaging.deeplinks.impl.GenerateLink
import com.netflix.games.messaging.deeplinks.impl.GetLinkContext
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.net.URL
import java.util.Base64

/**
 * Logs deep link creation and deep link context lookups as client logging events.
 */
class DeepLinkMetricsLogger private constructor(
    private val clLogger: ClLogger
) : DeepLinkListener {

    /**
     * The public constructor wires in DefaultClLogger; another ClLogger can only be passed from
     * inside this class through the private constructor.
     */
    constructor() : this(DefaultClLogger())

    override fun onUrlResolved(
        result: NetflixResult<URL>,
        timestamp: Long,
        linkId: String?,
        entryPoint: String
    ) {
        val finishError = result.error
        // The resolved URL's string form is sent in this slot; it is an empty string whenever data
        // is null, as on a failed result.
        val finishLength = result.data?.toString() ?: ""
        val payloadSizeBytes = 1L
        // Branches are tested top to bottom, so a -9002 error is reported as the size-limit type
        // even if it would also count as malformed. Success needs both a null error and non-null
        // data, so a result with neither falls through to the generic error type.
        val finishErrorType = when {
            // -9002: the payload exceeds the size limit
            finishError != null && finishError.code == -9002 ->
                    "DEEP_LINK_GENERATION_PAYLOAD_EXCEEDS_LIMIT"
            finishError != null && GenerateLink.isMalformedUrlError(finishError) ->
                    "DEEP_LINK_GENERATION_MALFORMED_URL"
            result.error == null && result.data != null -> StatusCode.OK.getValue().toString()
            else -> "DEEP_LINK_GENERATION_ERROR"
        }
        // With a null error and null data, the type above is the generic error while this message
        // is still "OK".
        val finishErrorMessage = result.error?.message ?: "OK"
        val gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
        val gameSdkType = NetflixPlatformProvider.gameSdkType

        clLogger.logEvent(
            CreateDeepLinkEnd(
                finishLength,
                linkId,
                null,
                payloadSizeBytes,
                finishErrorType,
                entryPoint,
                finishErrorMessage,
                timestamp,
                gamePlaySessionId,
                gameSdkType,
                null,
            )
        )
    }

    /**
     * Unlike the resolved callbacks, this event has no timestamp or entry point, and linkId must
     * be non-null.
     */
    override fun onTracked(token: String, fromNotification: Boolean, linkId: String) {
        val gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
        val gameSdkType = NetflixPlatformProvider.gameSdkType

        clLogger.logEvent(
            GetDeepLinkContextStart(
                fromNotification,
                token,
                linkId,
                gamePlaySessionId,
                gameSdkType,
                null
            )
        )
    }

    override fun onContextResolved(
        result: NetflixResult<DeepLinkContext>,
        timestamp: Long,
        linkId: String?,
        entryPoint: String
    ) {
        val deepLinkContext = result.data
        // The context payload bytes are Base64-encoded into the event; a missing context or
        // payload gives an empty string.
        val finishLength = deepLinkContext?.payload?.let { Base64.getEncoder().encodeToString(it) } ?: ""
        val finishSender = deepLinkContext?.profile?.playerId ?: ""
        val payloadSizeBytes = 1L
        val finishError = result.error
        // This follows the same ordered scheme as onUrlResolved: -9001 first, then Base64 failures
        // as judged by GetLinkContext, then success only when data is present.
        val finishErrorType = when {
            // -9001: no context was found for the deep link
            finishError != null && finishError.code == -9001 ->
                    "DEEP_LINK_CONTEXT_NOT_FOUND"
            finishError != null && GetLinkContext.isBase64Error(finishError) ->
                    "DEEP_LINK_CONTEXT_MALFORMED_PAYLOAD"
            result.error == null && result.data != null ->
                    StatusCode.OK.getValue().toString()
            else -> "DEEP_LINK_CONTEXT_ERROR"
        }
        val finishErrorMessage = result.error?.message ?: "OK"
        val gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
        val gameSdkType = NetflixPlatformProvider.gameSdkType

        clLogger.logEvent(
            GetDeepLinkContextEnd(
                finishLength,
                finishSender,
                linkId,
                null,
                payloadSizeBytes,
                finishErrorType,
                entryPoint,
                finishErrorMessage,
                timestamp,
                gamePlaySessionId,
                gameSdkType,
                null
            )
        )
    }

    override fun configure(config: DeepLinkConfig, source: String) {
        val gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
        val gameSdkType = NetflixPlatformProvider.gameSdkType
        // The config payload is sent as Base64 text, or as an empty string when config.payload is
        // null.
        val length = config.payload?.let { Base64.getEncoder().encodeToString(it) } ?: ""

        clLogger.logEvent(
            CreateDeepLinkStart(
                length,
                source,
                gamePlaySessionId,
                gameSdkType,
                null
            )
        )
    }

    @Deprecated("Use logCreateDeepLinkStarted/Ended and logGetDeepLinkContextStarted/Ended")
    override fun onLegacy(value: String) {
        // This writes to the shared Logger.INSTANCE context rather than to this instance's
        // clLogger, wrapping the value with fixed false and 1.0 arguments.
        Logger.INSTANCE.addContext(DeepLinkInput(false, value, 1.0))
    }
}
