/*
 * Fetches an aggregated stat for a profile over GraphQL and wraps the outcome in a ResultWithToken
 * that pairs a NetflixResult with the response trace id. The call blocks the caller through
 * runBlocking. The returned __typename is matched against three generated type names to choose a
 * success result or a fixed error code. Apollo exceptions are mapped to further codes, separating
 * network failures and responses whose errors carry an UNAVAILABLE errorType.
 */
package com.netflix.games.progression.stats.remote

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as ResultWithToken
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery as StatQuery
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileGuid
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.NGPStat_UnknownStatDefinitionError as SessionName
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import kotlinx.coroutines.runBlocking

internal class StatsRepository (
    val userAgent: UserAgent,
){
    fun getAggregatedStat (
        profileId: String,
        statSet: String
    ): ResultWithToken<AggregatedStat> = runBlocking {
        // Declared outside the try so the catch can still read the trace id when a response
        // arrived before the exception; it stays null if the query itself threw.
        var response: ApolloResponse<StatQuery.Data>? = null
        // Only ApolloException is caught; any other exception propagates out of runBlocking to the
        // caller.
        try {
            val query = StatQuery(aggregatedStatName = statSet)
            val gqlClient = userAgent.getGraphQLClient()
            response = gqlClient.query(
                query = query,
                profileGuid = profileId
            )
            // dataAssertNoErrors throws an ApolloException when the response has errors or no
            // data, so those cases reach the catch with response already set.
            val stat = response.dataAssertNoErrors.ngpStat_aggregatedStatValue
            // A null stat matches no branch and falls to else, giving -1.
            when (stat?.__typename) {
                ProfileIdentity.type.name -> {
                    val fragments = stat.aggregatedStatOutcome
                    val fragment = fragments.onNGPStat_StatValueSuccess
                    // A matching type that lacks the success fragment yields -1 with a message
                    // instead of data.
                    if (fragment != null ) {
                        val statName = fragment.statDefinitionName
                        val total = fragment.aggregatedStatValueAsInt
                        ResultWithToken(
                            NetflixResult.withData(AggregatedStat(statName,total)),
                            response.traceId()
                        )
                    } else {
                        ResultWithToken(NetflixResult.withError(-1,"Invalid response from server"), response.traceId())
                    }
                }
                SessionName.type.name -> {
                    ResultWithToken(NetflixResult.withError(-3001), response.traceId())
                }
                ProfileGuid.type.name -> {
                    ResultWithToken(NetflixResult.withError(-3002), response.traceId())
                }
                else -> {
                    ResultWithToken(NetflixResult.withError(-1), response.traceId())
                }
            }
        } catch (e: ApolloException) {
            // A network exception always yields -7, even when a response exists. Otherwise, -8 is
            // chosen only if a response was received and any of its errors has extensions
            // errorType equal to UNAVAILABLE. Every other case yields -1.
            when {
                e is ApolloNetworkException -> {
                    ResultWithToken(NetflixResult.withError(-7),response?.traceId())
                }
                // Check for "unavailable" errors
                response != null &&
                        response.hasErrors() &&
                        response.errors?.firstOrNull { error ->
                            error.extensions?.get("errorType") == "UNAVAILABLE"
                        } != null -> {
                    ResultWithToken(NetflixResult.withError(-8),response.traceId())
                }
                else -> {
                    ResultWithToken(NetflixResult.withError(-1),response?.traceId())
                }
            }
        }
    }
}
