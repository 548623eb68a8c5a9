/*
 * Fetches a player auth code through the auth code client and logs start, error and end telemetry
 * for one request. Construction records the start time and a random request ID, then logs the
 * start event. The error and end events reuse both, so one instance covers one fetch. The fetcher
 * passes itself to the client as its error reporter, so client errors are logged under the same
 * request ID.
 */
package com.netflix.games.player.access

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCode
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeEnd
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.nfgsdk.internal.login.AuthCodeRepository as AuthCodeClient
import com.netflix.nfgsdk.internal.cloudsave.metrics.errors.ErrorMapping
import java.util.UUID

internal class PlayerAuthCodeFetcher(
    private val logger: ClLogger,
    private val sessionId: String?,
    private val metrics: Clock
) : AccessErrorReporter {

    /**
     * Latency in both reportError and fetchAuthCode is measured from construction, not from when
     * fetchAuthCode is called; a fetcher created at 1000 and finishing at 1250 reports 250.
     */
    private val startTime = metrics.now()
    private val requestId = UUID.randomUUID().toString()

    init {
        logger.logEvent(
            GetPlayerAuthCode(
                requestId,
                sessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    override fun reportError(code: Int, description: String?) {
        val latency = metrics.now() - startTime
        logger.logEvent(
            GetPlayerAuthCodeError(
                1L,
                latency,
                null,
                ErrorType.identity,
                requestId,
                ErrorDetails(
                    ErrorCodes.getErrorString(code),
                    code.toString(),
                    false,
                    description,
                    null
                ),
                sessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    suspend fun fetchAuthCode(userAgent: UserAgent): NetflixResult<String> {
        val result = if (userAgent.currentProfile == null) {
            // Without a current profile the client is never called and the result carries error
            // -3; the end event is still logged below.
            NetflixResult.withError(-3)
        } else {
            val authClient = AuthCodeClient(userAgent.getGraphQLClient(), this)
            val result = authClient.fetchAuthCode()

            // Guest users keep the fetched auth code
            if (!result.data.isNullOrEmpty() && UserType.isGuest(userAgent.userType)) {
                // Only a non-empty code for a guest user is stored, so failed or empty fetches
                // leave any stored guest code untouched.
                result.data?.let {
                    userAgent.storeGuestAuthCode(it)
                }
            }

            result
        }

        val latency = metrics.now() - startTime

        // The end event is logged on every path, with its error code and type derived from
        // result.error.
        logger.logEvent(
            GetPlayerAuthCodeEnd(
                null,
                false,
                1L,
                ErrorMapping.errorCode(result.error),
                ErrorMapping.errorType(result.error),
                latency,
                requestId,
                sessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )

        return result
    }
}
