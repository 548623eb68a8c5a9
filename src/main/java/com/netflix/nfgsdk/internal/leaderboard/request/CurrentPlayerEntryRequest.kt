/*
 * Fetches the current player's entry for one leaderboard and turns the GraphQL result into a
 * CurrentPlayerEntryResult. fetchPlayerEntry runs the query, asserts that the response has no
 * errors and hands the leaderboard node and the response trace id to mapResult. mapResult branches
 * on __typename at two levels, first on the leaderboard node and then on the player's entry, and
 * maps each known type to a LeaderboardStatus. Every result carries the trace id, whatever its
 * status.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo.exception.ApolloException
import com.netflix.games.api.leaderboard.LeaderboardStatus
import com.netflix.games.api.leaderboard.result.CurrentPlayerEntryResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery as CurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.PerformanceTraceReported as LeaderboardEntryNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved as LeaderboardNotFound
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntryInfo

/**
 * Responsible for retrieving the current player's entry in a leaderboard
 *
 * @param userAgent [UserAgent]
 */

internal class CurrentPlayerEntryRequest(
    private val leaderboardId: String,
    private val playerGuid: String,
    private val userAgent: UserAgent,
) {

    /**
     * Log tag for the unknown-typename and ApolloException messages below.
     */
    private val tag = "nf_leaderboard_RequestCurrentPlayerEntry"

    /**
     * Converts the raw data from the call into [CurrentPlayerEntryResult]
     *
     * @param data data returned from the server and checked for no errors
     * @return [CurrentPlayerEntryResult]
     */
    private fun mapResult(
        data: CurrentPlayerEntryQuery.Leaderboard?,
        trackingInfoDebugForm: String
    ): CurrentPlayerEntryResult {
        // Errors from running the query or from dataAssertNoErrors happen in fetchPlayerEntry and
        // are not caught by this try; only ApolloExceptions raised while mapping reach the catch.
        return try {
            // A null leaderboard node has a null typename, so it falls to the else branch and
            // gives ERROR_UNKNOWN.
            when (data?.__typename) {
                Leaderboard.type.name -> {
                    val playerEntryQuery =
                        data?.onLeaderboard?.currentPlayerEntry
                    // Second level: the entry inside a found leaderboard may be an entry, a
                    // not-found marker or some other type.
                    when (playerEntryQuery?.__typename) {
                        LeaderboardEntry.type.name -> {
                            with(
                                playerEntryQuery?.onLeaderboardEntry
                            ) {
                                // Here the typename matched but the onLeaderboardEntry fragment is
                                // null, so there are no fields to map and the result is
                                // ERROR_UNKNOWN.
                                if (this != null) {
                                    // The timestamp goes through
                                    // LeaderboardResponseMapper.parseLong, and the avatar URL is
                                    // null whenever the avatar or its image is missing.
                                    CurrentPlayerEntryResult(
                                        LeaderboardEntryInfo(
                                            this.score,
                                            this.rank,
                                            LeaderboardResponseMapper.parseLong(this.timestamp),
                                            this.player.playerFields.playerName,
                                            this.player.playerFields.avatar?.image?.url,
                                        ),
                                        LeaderboardStatus.OK,
                                        trackingInfoDebugForm
                                    )
                                } else {
                                    CurrentPlayerEntryResult(
                                        null,
                                        LeaderboardStatus.ERROR_UNKNOWN,
                                        trackingInfoDebugForm
                                    )
                                }
                            }
                        }
                        // The leaderboard exists but holds no entry for this player.
                        LeaderboardEntryNotFound.type.name -> {
                            CurrentPlayerEntryResult(
                                null,
                                LeaderboardStatus.ERROR_ENTRY_NOT_FOUND,
                                trackingInfoDebugForm
                            )
                        }
                        else -> {
                            Log.i(tag, "Unknown typename: ${playerEntryQuery?.__typename}")
                            CurrentPlayerEntryResult(
                                null,
                                LeaderboardStatus.ERROR_UNKNOWN,
                                trackingInfoDebugForm
                            )
                        }
                    }
                }
                // The leaderboard id itself did not resolve, which callers see as
                // ERROR_UNKNOWN_LEADERBOARD.
                LeaderboardNotFound.type.name -> {
                    CurrentPlayerEntryResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD,
                        trackingInfoDebugForm
                    )
                }
                else -> {
                    Log.i(tag, "Unknown typename: ${data?.__typename}")
                    CurrentPlayerEntryResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN,
                        trackingInfoDebugForm
                    )
                }
            }
        } catch (apolloException: ApolloException) {
            Log.i(tag, "ApolloException ${apolloException.localizedMessage}")
            CurrentPlayerEntryResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL,
                trackingInfoDebugForm
            )
        }
    }

    /**
     * Fetches the current player's entry in a leaderboard
     *
     * @return [CurrentPlayerEntryResult]
     */
    suspend fun fetchPlayerEntry(): CurrentPlayerEntryResult {
        // Only the player guid is a query variable; the leaderboard id is passed as the operation
        // context.
        val response = userAgent.apolloClient.query(
            CurrentPlayerEntryQuery(playerGuid),
            operationContext = leaderboardId,
        )
        // The response's trace id travels with the result as its tracking info, for success and
        // failure alike.
        return mapResult(
            data = response.dataAssertNoErrors.leaderboard,
            trackingInfoDebugForm = response.traceId()
        )
    }
}
