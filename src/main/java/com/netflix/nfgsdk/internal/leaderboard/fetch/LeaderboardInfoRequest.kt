/*
 * Fetches one leaderboard's details through the GraphQL client and turns the response into a
 * LeaderboardInfoResult. fetch runs LeaderboardInfoQuery for the stored leaderboardId under
 * requestTag. It then hands the leaderboard node and the response's trace id to mapResult, which
 * picks the status from the node's __typename. The trace id becomes the result's requestId on
 * every branch except the ApolloException one, which leaves it null.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetch

import com.apollographql.apollo.exception.ApolloException
import com.netflix.games.sdk.leaderboard.LeaderboardInfo
import com.netflix.games.sdk.leaderboard.LeaderboardStatus
import com.netflix.games.sdk.leaderboard.result.LeaderboardInfoResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved as UnknownLeaderboardError
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardInfoData

/**
 * Holds the inputs for one query, and each fetch call sends a new query with them.
 */
class LeaderboardInfoRequest(
    private val requestTag: String,
    private val leaderboardId: String,
    private val userAgent: UserAgent
) {
    private val logTag = "nf_leaderboard_RequestLeaderboardInfoPrevOccurrence"

    /**
     * Picks the outcome by __typename. The name of the type imported as Leaderboard means success
     * if a version is present. The name imported as UnknownLeaderboardError gives
     * ERROR_UNKNOWN_LEADERBOARD. Anything else, including a null response, is logged and gives
     * ERROR_UNKNOWN.
     */
    private fun mapResult(response: LeaderboardInfoQuery.Leaderboard?, requestId: String?): LeaderboardInfoResult {
        val typename = response?.__typename
        val version = response?.onLeaderboard?.version

        try {
            return when (typename) {
                Leaderboard.type.name -> {
                    // A matching typename with no version still counts as a failure, so a result
                    // never carries info data with a null version.
                    if (version == null) {
                        LeaderboardInfoResult(
                            null,
                            LeaderboardStatus.ERROR_UNKNOWN,
                            requestId
                        )
                    } else {
                        // Name and version come straight from the node. Experience and category
                        // are optional metadata turned into strings with toString, so each stays
                        // null when any link in its chain is missing.
                        LeaderboardInfoResult(
                            LeaderboardInfoData(
                                response!!.onLeaderboard!!.name,
                                response.onLeaderboard!!.version!!,
                                response.onLeaderboard!!.metadata
                                    ?.leaderboardMetadataFragment?.primaryExperience?.toString(),
                                response.onLeaderboard!!.metadata
                                    ?.leaderboardMetadataFragment?.primaryCategory?.toString()
                            ) as LeaderboardInfo,
                            LeaderboardStatus.OK,
                            requestId
                        )
                    }
                }
                UnknownLeaderboardError.type.name -> {
                    LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD,
                        requestId
                    )
                }
                else -> {
                    Log.error(logTag, "Unknown typename: $typename")
                    LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN,
                        requestId
                    )
                }
            }
        } catch (e: ApolloException) {
            // On ApolloException the status is ERROR_INTERNAL and no requestId is reported.
            Log.error(logTag, "ApolloException ${e.localizedMessage}")
            return LeaderboardInfoResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL,
                null
            )
        }
    }

    /**
     * Reading dataAssertNoErrors happens before mapResult and outside its catch, so anything
     * thrown there propagates to the caller of fetch.
     */
    suspend fun fetch(): LeaderboardInfoResult {
        val queryResponse = userAgent.getGraphQLClient().query(
            query = LeaderboardInfoQuery(leaderboardId),
            requestTag = requestTag
        )

        return mapResult(
            response = queryResponse.dataAssertNoErrors.leaderboard,
            requestId = queryResponse.traceId()
        )
    }
}
