/*
 * Creates deep links and resolves deep-link context, holding each request until player access is
 * granted and reporting timing and trace IDs to a metrics store. buildDeepLink and
 * resolveDeepLinkContext each take a start time and a fresh request ID. They then wait in
 * withProfileSelection and run a use-case object over a client built from the user agent's GraphQL
 * client. processDeepLink only passes the URL, tagged with processedByGame, to the store.
 */
package com.netflix.games.messaging.deeplinks

import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.Outcome
import com.netflix.games.internal.Clock
import com.netflix.games.logging.LogSettings
import com.netflix.games.logging.Loggable
import com.netflix.games.messaging.deeplinks.DeepLinkListener as DeepLinksMetrics
import com.netflix.games.messaging.deeplinks.DeepLinkMetricsLogger as DefaultDeepLinksMetrics
import com.netflix.games.messaging.deeplinks.impl.DeepLinkService as DeepLinksClient
import com.netflix.games.messaging.deeplinks.impl.DeepLinkServiceImpl as DefaultDeepLinksClient
import com.netflix.games.messaging.deeplinks.usecase.DeepLinkGenerator as CreateDeepLinkRequest
import com.netflix.games.messaging.deeplinks.usecase.DeepLinkContextProvider as DeepLinkContextRequest
import com.netflix.games.messaging.impl.DeepLinksClient as DeepLinksService
import com.netflix.games.player.access.AccessCheckResult as PlayerAccessState
import com.netflix.games.player.access.AccessState as PlayerAccessStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import java.net.URL
import java.util.Base64
import java.util.UUID
import kotlin.ReplaceWith
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout

class DeepLinksServiceImpl(
    private val store: DeepLinksMetrics = DefaultDeepLinksMetrics(),
    override val settings: LogSettings,
    override val tag: String = "DeepLinksServiceImpl",
    private val userAgent: UserAgent
) : Loggable, DeepLinksService {
    /**
     * Built on first use, so the GraphQL client is only requested once a gated request actually
     * runs.
     */
    private val metricsClient: DeepLinksClient by lazy { DefaultDeepLinksClient(userAgent.getGraphQLClient()) }
    /**
     * Resolved on first use. It throws if the access service is unset.
     */
    private val accessPoint by lazy { NetflixGames.getInstance().getPlayerAccessApi() }

    companion object {
        private val TIMEOUT = 90.minutes
        /**
         * AccessFilterCollector uses this test to decide which states pass through AccessFlow. Any
         * status other than PLAYER_ACCESS_OK is dropped.
         */
        fun isPlayerAccessOk(service: DeepLinksServiceImpl, state: PlayerAccessState) =
            state.state == PlayerAccessStatus.PLAYER_ACCESS_OK
    }

    override suspend fun buildDeepLink(config: DeepLinkConfig): NetflixResult<URL> {
        log("createDeepLink(config=$config)")
        val start = Clock.now()
        val requestID = UUID.randomUUID().toString()
        // Runs before the access wait, and the same request ID is passed again to onUrlResolved.
        store.configure(config, requestID)

        return withProfileSelection {
            // A null payload stays null rather than being encoded, so generateDeepLink receives
            // null.
            val encoded = config.payload?.let {
                Base64.getEncoder().encodeToString(it)
            }
            val result = CreateDeepLinkRequest(
                userAgent = userAgent,
                service = metricsClient)
                .generateDeepLink(encoded)
            // Elapsed time counts from before the access wait, so it includes any time spent
            // waiting for profile selection.
            store.onUrlResolved(
                result.result,
                Clock.now() - start,
                result.traceId,
                requestID)
            return@withProfileSelection result.result
        }
    }

    override suspend fun resolveDeepLinkContext(url: String): NetflixResult<DeepLinkContext> {
        log("getDeepLinkContext(url=$url)")
        val start = Clock.now()
        val requestID = UUID.randomUUID().toString()
        // Takes only the first emitted state without waiting for OK, to record whether a profile
        // was already selected on arrival. This flag does not gate the request.
        val hasProfileSelected = accessPoint.observeAccessResults().first().state == PlayerAccessStatus.PLAYER_ACCESS_OK
        store.onTracked(
            url,
            hasProfileSelected,
            requestID)

        return withProfileSelection {
            val result =
                DeepLinkContextRequest(
                    userAgent = userAgent,
                    service = metricsClient)
                    .getDeepLinkContext(url)
            store.onContextResolved(
                result.result,
                Clock.now() - start,
                result.traceId,
                requestID)
            return@withProfileSelection result.result
        }
    }

    // Runs [block] once player access is granted, i.e. a profile has been selected.
    // Returns an error result if that doesn't happen within TIMEOUT.
    suspend fun <T> withProfileSelection(block: suspend () -> NetflixResult<T>): NetflixResult<T> {
        try {
            // The timeout applies to the filtered flow, so a stream of non-OK states does not
            // reset the 90-minute timer. The OK state returned by first() is discarded.
            AccessFlow(accessPoint.observeAccessResults(), this).timeout(TIMEOUT).first()
        } catch (exception: TimeoutCancellationException) {
            Log.error(
                "DeepLinksServiceImpl",
                exception,
                "Timed out after $TIMEOUT waiting for profile selection to perform deep link task. userState=${userAgent.userState}")
            return NetflixResult.withError(-3, "Timed out waiting $TIMEOUT for profile selection before deep link task.")
        }

        // block runs outside the try, so a TimeoutCancellationException thrown by block itself is
        // not turned into the -3 result.
        return block()
    }

    override fun logTag(): String = tag
    override fun logSettings(): LogSettings = settings

    @Deprecated(
        message = "Replace with createDeepLink and getDeepLinkContext.",
        replaceWith = ReplaceWith("createDeepLinkContext"))
    override suspend fun processDeepLink(
        deepLinkURL: String,
        processedByGame: Boolean
    ): Outcome<Unit, DeepLinksService.DeepLinkError> {
        log("handleDeepLinkReceived(deepLinkURL=$deepLinkURL, processedByGame=$processedByGame)")
        return try {
            when {
                // A blank URL such as "  " fails as MalformedUrl and never reaches the store.
                deepLinkURL.isBlank() -> Outcome.Failure(DeepLinksService.DeepLinkError.MalformedUrl(deepLinkURL))
                else -> {
                    // For example, "game/path?a=1" with true becomes
                    // "game/path?a=1&processedByGame=true", while "game/path" gets
                    // "?processedByGame=true".
                    val trailingSuffix = when {
                        deepLinkURL.contains("?") -> "&"
                        else -> "?"
                    } + "processedByGame=$processedByGame"
                    // The URL with the suffix appended reaches the metrics store.
                    store.onLegacy(deepLinkURL + trailingSuffix)
                    Outcome.Success(Unit)
                }
            }
        } catch (err: Throwable) {
            // Any Throwable, including one thrown by the store, becomes a System failure instead
            // of propagating.
            Outcome.Failure(DeepLinksService.DeepLinkError.System(err))
        }
    }
}
