package com.netflix.games.messaging.deeplinks

import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.Outcome
import com.netflix.games.internal.Clock
import com.netflix.games.logging.LogSettings
import com.netflix.games.logging.Loggable
import com.netflix.games.messaging.deeplinks.client.DeepLinksClient
import com.netflix.games.messaging.deeplinks.client.DefaultDeepLinksClient
import com.netflix.games.messaging.deeplinks.request.CreateDeepLinkRequest
import com.netflix.games.messaging.deeplinks.request.DeepLinkContextRequest
import com.netflix.games.messaging.service.DeepLinksService
import com.netflix.games.player.access.DefaultAccessApi
import com.netflix.games.player.access.PlayerAccessState
import com.netflix.games.player.access.PlayerAccessStatus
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
     * Built on first use, so the client context is read then rather than at construction.
     */
    private val metricsClient: DeepLinksClient by lazy { DefaultDeepLinksClient(userAgent.clientContext()) }
    /**
     * Resolved on first use. It throws if the access API is unset or is not a DefaultAccessApi.
     */
    private val accessPoint by lazy { (NetflixGames.getInstance().getAccessApi() as DefaultAccessApi).accessMonitor() }

    companion object {
        /**
         * Longest wait for a profile selection before a deep link task gives up.
         */
        private val TIMEOUT = 90.minutes
        fun isPlayerAccessOk(service: DeepLinksServiceImpl, state: PlayerAccessState) =
            state.status() == PlayerAccessStatus.PLAYER_ACCESS_OK
    }

    /**
     * Waits for a profile, then creates a deep link. A payload, if present, is sent
     * Base64-encoded.
     */
    override suspend fun createDeepLink(config: DeepLinkConfig): NetflixResult<URL> {
        log("createDeepLink(config=$config)")
        val start = Clock.now()
        // Shared by the start and result metrics so the two records can be matched.
        val requestID = UUID.randomUUID().toString()
        // Recorded before waiting for a profile, so it is logged even when that wait times out.
        store.onCreateDeepLink(config, requestID)

        return withProfileSelection {
            // A null payload is sent as null rather than as an encoded empty value.
            val encoded = config.payload?.let {
                Base64.getEncoder().encodeToString(it)
            }
            val result = CreateDeepLinkRequest(
                userAgent = userAgent,
                deepLinksClient = metricsClient)
                .send(encoded)
            store.onCreateDeepLinkResult(
                result = result.netflixResult(),
                latency = Clock.now() - start,
                urlSources = result.urlSources(),
                requestID = requestID)
            return@withProfileSelection result.netflixResult()
        }
    }

    override suspend fun getDeepLinkContext(url: String): NetflixResult<DeepLinkContext> {
        log("getDeepLinkContext(url=$url)")
        val start = Clock.now()
        val requestID = UUID.randomUUID().toString()
        // Takes only the first emitted state, without waiting for access, to record whether a
        // profile was already chosen when the call came in.
        val hasProfileSelected = accessPoint.accessStates().first().status() == PlayerAccessStatus.PLAYER_ACCESS_OK
        store.onGetDeepLinkContext(
            url = url,
            isPlayerAccessApiAllowed = hasProfileSelected,
            requestID = requestID)

        return withProfileSelection {
            val result =
                DeepLinkContextRequest(
                    userAgent = userAgent,
                    deepLinksClient = metricsClient)
                    .send(url)
            store.onGetDeepLinkContextResult(
                result = result.netflixResult(),
                latency = Clock.now() - start,
                urlSources = result.urlSources(),
                requestID = requestID)
            return@withProfileSelection result.netflixResult()
        }
    }

    // Runs [block] once player access is granted, i.e. a profile has been selected.
    // Returns an error result if that doesn't happen within TIMEOUT.
    suspend fun <T> withProfileSelection(block: suspend () -> NetflixResult<T>): NetflixResult<T> {
        try {
            // Non-granted states are filtered out before timeout, so they do not restart the
            // clock. first() stops collecting at the first granted state.
            AccessFlow(accessPoint.accessStates(), this).timeout(TIMEOUT).first()
        } catch (exception: TimeoutCancellationException) {
            Log.error(
                "DeepLinksServiceImpl",
                exception,
                "Timed out after $TIMEOUT waiting for profile selection to perform deep link task. userState=${userAgent.userState}")
            // On timeout the block never runs.
            return NetflixResult.withError(-3, "Timed out waiting $TIMEOUT for profile selection before deep link task.")
        }

        return block()
    }

    override fun logTag(): String = tag
    override fun logSettings(): LogSettings = settings

    @Deprecated(
        message = "Replace with createDeepLink and getDeepLinkContext.",
        replaceWith = ReplaceWith("createDeepLinkContext"))
    override fun handleDeepLinkReceived(
        deepLinkURL: String,
        processedByGame: Boolean
    ): Outcome<Unit, DeepLinksService.DeepLinkError> {
        log("handleDeepLinkReceived(deepLinkURL=$deepLinkURL, processedByGame=$processedByGame)")
        return try {
            when {
                deepLinkURL.isBlank() -> Outcome.Failure(DeepLinksService.DeepLinkError.InvalidUrl(deepLinkURL))
                else -> {
                    // For example, "a/b?x=1" gets "&processedByGame=true", and "a/b" gets
                    // "?processedByGame=true".
                    val trailingSuffix = when {
                        deepLinkURL.contains("?") -> "&"
                        else -> "?"
                    } + "processedByGame=$processedByGame"
                    // Only the suffix, not the URL, reaches the metrics store.
                    store.onDeepLinkReceived(trailingSuffix)
                    Outcome.Success(Unit)
                }
            }
        } catch (err: Throwable) {
            // Any throwable, including one from the store, becomes an Unexpected failure instead
            // of propagating.
            Outcome.Failure(DeepLinksService.DeepLinkError.Unexpected(err))
        }
    }
}
