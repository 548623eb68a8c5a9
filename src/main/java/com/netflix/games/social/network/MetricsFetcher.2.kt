/*
 * Sends a CpuFrequencyMetrics mutation built from a WifiConnection input that wraps userId, and
 * turns the reply into a NetflixResult. The UiLocale typename is the success path and returns the
 * payload's friends IDs. Five other typenames each map to their own negative code and message, and
 * any unlisted typename falls back to -6106. A missing payload gives -1, and a thrown
 * ApolloException gives -7 for network failures or -1 otherwise.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.CompactConsolidatedLoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.type.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.type.TimeZone
import com.netflix.nfgsdk.internal.graphql.data.type.UiLocale
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput
import com.netflix.nfgsdk.internal.graphql.data.type.WifiConnection
import com.netflix.nfgsdk.internal.graphql.data.type.WiredConnection

class MetricsFetcher(private val client: GraphQlClient, private val userId: String) {
    suspend fun fetch(): NetflixResult<SocialOperationResult> {
        return try {
            val input = WifiConnection(userId)
            val mutation = CpuFrequencyMetrics(input)
            val response = client.execute(mutation)
            val payload: CpuFrequencyMetrics.TimezoneStatus? = response.dataAssertNoErrors.payload
            payload?.let {
                // The payload's GraphQL typename selects the success or error result
                when (it.__typename) {
                    UiLocale.type.name -> {
                        // As in the other fetcher, a null friends block or null ids list becomes a
                        // -1 error rather than an empty success.
                        val friendIds = payload.friends?.ids
                        friendIds?.let {
                            SystemMetrics.success(friendIds)
                        } ?: SystemMetrics.error(-1, "Null friends id response from server")
                    }
                    // Each error branch reads its message from a different optional payload field,
                    // so the message is null whenever that field is absent.
                    CompactConsolidatedLoggingEnvelope.type.name -> SystemMetrics.error(-6101, payload.profile?.name)
                    EngagementState.type.name -> SystemMetrics.error(-6105, payload.profile?.name)
                    TimeZone.type.name -> SystemMetrics.error(-6106, payload.status?.value)
                    WiredConnection.type.name -> SystemMetrics.error(-6111, payload.details?.text)
                    UserInput.type.name -> SystemMetrics.error(-6112, payload.code?.value)
                    else -> SystemMetrics.error(-6106, "unknown error response from server")
                }
            } ?: NetflixResult.withError(-1, "Empty response from server")
        } catch (e: ApolloException) {
            // A network-level failure maps to -7, which keeps it apart from every other Apollo
            // failure, since those all map to -1.
            val error = when (e) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            NetflixResult.withError(error, e.localizedMessage)
        }
    }
}
