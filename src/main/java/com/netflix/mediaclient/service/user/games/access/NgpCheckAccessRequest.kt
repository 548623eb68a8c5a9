/*
 * Runs one GraphQL mutation that checks game platform access and turns its result into a
 * CompositeMetrics value. execute sends the metricsLogger operation through the user agent's
 * GraphQL client on the IO dispatcher. It passes the typed ngpCheckAccess result to
 * toCompositeMetrics, which picks a branch by its __typename. Any ApolloException, including the
 * one execute throws itself when no result can be built, lands in a single catch block. That block
 * first looks for an UNAUTHENTICATED error in the saved response, then falls back to a Failure
 * carrying a mapped status code.
 */
package com.netflix.mediaclient.service.user.games.access

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.DefaultApolloException
import com.netflix.games.social.SocialUtil as TimestampParser
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.CompositeMetrics
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage
import com.netflix.mediaclient.util.ErrorStatusMapper as NetworkErrors
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLoggerDelegate
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingSource
import com.netflix.nfgsdk.internal.graphql.data.type.PushTokenRequested
import com.netflix.nfgsdk.internal.graphql.data.type.SystemPerformanceTraceReported
import com.netflix.nfgsdk.internal.graphql.impl.rawData
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the user's access to the Netflix Games Platform.
 */
class NgpCheckAccessRequest(private val userAgent: UserAgent, private val appName: String, appId: String, appVersion: String?) {
    /**
     * Built once for each request object from appId, appVersion and the platform's current game
     * play session id, and passed unchanged to the client's mutate.
     */
    val metricsLogger: SystemMetricsLoggerDelegate = SystemMetricsLoggerDelegate(appId, appVersion,
        NetflixPlatformProvider.gamePlaySessionId);

    /**
     * The three ways out are a result built by toCompositeMetrics, a force-logout Success, or a
     * Failure.
     */
    suspend fun execute(): CompositeMetrics = withContext(Dispatchers.IO) {
        // Declared outside the try so the catch block can read it; it stays null when mutate
        // itself throws.
        var rawApolloResponse: ApolloResponse<SystemMetricsLoggerDelegate.Data>? = null
        try {
            val response = userAgent.getGraphQLClient().mutate(metricsLogger)
            // Kept before reading the data so that the error handling below can inspect its errors.
            rawApolloResponse = response
            // dataAssertNoErrors throws an ApolloException when the response has errors or no
            // data, so control moves to the catch block with rawApolloResponse already set.
            val metricsErrorStr = response.dataAssertNoErrors.ngpCheckAccess
            if (metricsErrorStr != null) {
                val compositeMetrics =
                    toCompositeMetrics(metricsErrorStr, response.rawData())
                if (compositeMetrics != null) {
                    return@withContext compositeMetrics
                }
            }
            // Reached when ngpCheckAccess is null or no result was built, so both cases go through
            // the same error handling as a failed call.
            throw DefaultApolloException()
        } catch (exp: ApolloException) {
            Log.error("nf_gameAccess", "ApolloException ${exp.localizedMessage} cause: ${exp.cause}")
            val errorResponse = rawApolloResponse
            // An unauthenticated error forces a logout.
            errorResponse?.errors?.forEach { error ->
                if (error.extensions?.get("errorType") == "UNAUTHENTICATED") {
                    return@withContext CompositeMetrics.Success(
                        NetflixStatus(StatusCode.NGP_ACCESS_FORCE_LOGOUT),
                        errorResponse.rawData(),
                        null,
                        null,
                        null
                    )
                }
            }
            // Only network exceptions get a status from apolloStatus; every other ApolloException,
            // including the one thrown above, becomes INTERNAL_ERROR.
            val statusCode = if (exp is ApolloNetworkException) {
                NetworkErrors.apolloStatus(exp)
            } else {
                StatusCode.INTERNAL_ERROR
            }
            Log.debug("nf_gameAccess", "NgpCheckAccessRequest status: $statusCode")
            // The raw data is null here when the mutate call itself threw.
            return@withContext CompositeMetrics.Failure(
                NetflixStatus(statusCode),
                rawApolloResponse?.rawData()
            )
        }
    }

    companion object {
        /**
         * Every field starts as OK or null, and only the branch chosen by __typename fills in its
         * own fields.
         */
        private fun toCompositeMetrics(
            metricsError: SystemMetricsLoggerDelegate.CheckAccess,
            rawData: String
        ): CompositeMetrics? {
            val errorType = metricsError.__typename
            var status: Status = CommonStatus.OK
            var message: String? = null
            var pushToken: String? = null
            var stringException: CompositeMetrics.Success.LimitError? = null
            var moderationMessage: CompositeMetrics.Success.AccessDeniedError? = null
            var refreshInterval: Double? = null

            // The access-granted shape supplies the renewed token, its expiration epoch and an
            // optional limits object.
            if (errorType == LoggingSchema.type.name) {
                val loggingSchemaError = metricsError.access
                val loggingSchemaEvent = loggingSchemaError?.renewedAccessToken

                message = loggingSchemaEvent?.token
                refreshInterval = metricsError.access?.ngpTokenExpirationEpoch
                val metadataEvent = metricsError.access?.limits
                if (metadataEvent != null) {
                    // A limits typename matching neither case leaves both pushToken and
                    // stringException null.
                    when (metadataEvent.__typename) {
                        PushTokenRequested.type.name -> {
                            val pushTokenType = metadataEvent.limits
                            pushToken = pushTokenType?.ngpToken
                        }

                        SystemPerformanceTraceReported.type.name -> {
                            val stringExp = metadataEvent.limitsExceededError?.reason?.rawValue
                            val domainExp = metadataEvent.limitsExceededError?.localizedString?.value
                            stringException = CompositeMetrics.Success.LimitError(stringExp, domainExp)
                        }
                    }
                }
            } else if (errorType == LoggingSource.type.name) {
                // Relies on accessDeniedError being present whenever the typename is
                // LoggingSource.
                val loggingSourceError = metricsError.accessDeniedError!!
                val moderationMeta = loggingSourceError.player?.activeEnforcement
                var moderation: ModerationMessage? = null
                moderationMeta?.let {
                    // Checks run in order, ban then suspension then warning, so a ban wins over
                    // the others; if none is set, moderation stays null.
                    if (it.ban != null) {
                        moderation = ModerationMessage.Ban()
                    } else if (it.suspension != null) {
                        val suspensionUntil =
                            (it.suspension?.restrictedUntil as? String)?.run {
                                Date(TimestampParser.parseTimestamp(this))
                            }
                        moderation = ModerationMessage.Suspend(suspensionUntil)
                    } else if (it.warning != null) {
                        moderation = ModerationMessage.Warning(it.warning!!.enforcementId)
                    }
                }
                val errorCode = loggingSourceError.action.rawValue
                val reasonMessage = loggingSourceError.localizedString?.value
                moderationMessage = CompositeMetrics.Success.AccessDeniedError(
                    errorCode,
                    reasonMessage,
                    moderation
                )
            } else {
                // An unrecognised typename still yields a Success, with status UNKNOWN_RESPONSE,
                // the raw data and every optional field left null.
                status = CommonStatus.UNKNOWN_RESPONSE
            }
            return CompositeMetrics.Success(
                status,
                rawData,
                message,
                pushToken,
                stringException,
                moderationMessage,
                refreshInterval
            )
        }
    }
}
