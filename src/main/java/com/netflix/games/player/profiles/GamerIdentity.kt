/*
 * Serves the current profile's legacy gamer profile id and access token as NetflixResult values,
 * each gated by its own flag from SdkConfigAgent. Each getter checks its flag first and fails with
 * -9 if the flag is off. It then checks the value stored at construction and fails with -1 if that
 * is null, and only then returns the data. The profile id getter reports errors and successful
 * accesses to the reporter. The token getter wraps every call, whatever the outcome, in start and
 * end events that share a random trace id and carry the elapsed clock time.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.games.internal.Clock

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.nfgsdk.internal.metrics.MetricsContextProvider
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityLogger as PlayerIdentityReporter
import java.util.UUID

/**
 * profileId and accessToken are fixed at construction, so every call on one instance sees the same
 * values.
 */
internal class GamerIdentity(
    private val profileId: String?,
    private val accessToken: String?,
    private val reporter: PlayerIdentityReporter,
    private val metricsProvider: MetricsContextProvider,
    private val configAgent: SdkConfigAgent,
    private val clock: Clock = Clock
) : GamerIdentityProvider {
    override fun getGamerProfileId(): NetflixResult<String> {
        // The flag is checked before the value, so with the flag off the call fails with -9 even
        // when profileId is set.
        if (!configAgent.isLegacyGamerProfileIdEnabled()) {
            // warn that they're trying to use a missing config
            reporter.logErrorOccurred(
                StatusCode.LEGACY_GAMER_PROFILE_ID_NOT_SUPPORTED.getValue().toString(),
                StatusCode.LEGACY_GAMER_PROFILE_ID_NOT_SUPPORTED.toString(),
                null
            )
            return NetflixResult.withError(
                -9,
                "Legacy gamer profile ID is not configured for this game"
            )
        }

        if (profileId == null) {
            // warn that there's an error
            reporter.logErrorOccurred(
                StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE.getValue().toString(),
                StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE.toString(),
                null
            )
            return NetflixResult.withError(
                -1,
                "Gamer profile ID is not available"
            )
        }
        // Access is logged only on the success path, after both checks have passed.
        reporter.logGamerProfileIdAccess(
            metricsProvider.currentContext()
        )
        return NetflixResult.withData(profileId)
    }

    override fun getGamerAccessToken(): NetflixResult<String> {
        // One trace id links this call's start and end events.
        val traceId = UUID.randomUUID().toString()
        val startTime = clock.now()
        reporter.logLegacyNetflixAccessTokenGet(
            traceId,
            metricsProvider.currentContext()
        )
        val result: NetflixResult<String> =
            if (!configAgent.isLegacyGamerAccessTokenEnabled()) {
            NetflixResult.withError(
                -9,
                "Legacy gamer access token is not configured for this game"
            )
        } else {
            if (accessToken == null) {
                NetflixResult.withError(
                    -1,
                    "Gamer access token is not available"
                )
            } else {
                NetflixResult.withData(accessToken)
            }
        }

        // This runs for every outcome, success or either error. The duration is end minus start:
        // for example, 1250 − 1000 gives 250 in the clock's units.
        reporter.logLegacyNetflixAccessTokenGetEnd(
            traceId,
            metricsProvider.currentContext(),
            clock.now() - startTime,
            result
        )

        return result
    }
}

/**
 * The current profile's legacy gamer profile id and access token (LegacyCurrentProfile reads them).
 */
internal interface GamerIdentityProvider {
    fun getGamerProfileId(): NetflixResult<String>

    fun getGamerAccessToken(): NetflixResult<String>
}
