/*
 * Fetches the current player's entry on one leaderboard through the user agent's GraphQL client
 * and turns the response into a CurrentPlayerEntryResult. requestCurrentPlayerEntry runs the query
 * for the stored player key, scoped to the stored leaderboard id, then passes the leaderboard data
 * and the response trace id to toResult. toResult checks the leaderboard typename first and then
 * the entry typename. Only a found leaderboard with a found entry yields an entry and OK; every
 * other path yields a null entry with an error status. The trace id is carried through as the
 * result's request id.
 */
package com.netflix.nfgsdk.internal.leaderboard.impl

import com.apollographql.apollo.exception.ApolloException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery as CurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Presented as EntryFound
import com.netflix.nfgsdk.internal.graphql.data.type.PerformanceTraceReported as EntryNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as LeaderboardFound
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved as LeaderboardNotFound
import com.netflix.nfgsdk.internal.graphql.impl.traceId

class RequestCurrentPlayerEntry(
    private val leaderboardId: String,
    private val playerKey: String,
    private val agent: UserAgent,
) {
    private val logTag = "nf_leaderboard_RequestCurrentPlayerEntry"

    /**
     * Returns a result for every typename combination. For example, LeaderboardFound with an entry
     * typename of EntryNotFound gives a null entry, ERROR_ENTRY_NOT_FOUND and the request id.
     */
    private fun toResult(
        data: CurrentPlayerEntryQuery.Leaderboard?,
        requestId: String?,
    ): com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult {
        try {
            return when (data?.__typename) {
                LeaderboardFound.type.name -> {
                    val metadata = data?.onLeaderboard?.currentPlayerEntry

                    when (metadata?.__typename) {
                        // If the typename matches but onLeaderboardEntry is null, the elvis falls
                        // back to ERROR_UNKNOWN rather than OK.
                        EntryFound.type.name -> metadata?.onLeaderboardEntry?.let {
                            val code = com.netflix.games.api.leaderboard.LeaderboardStatus.OK
                            val score = it.score
                            val timestamp = it.timestamp
                            // ttl must be a Number; otherwise asLong throws a plain Exception,
                            // which the ApolloException catch below does not handle, so it reaches
                            // the caller.
                            val ttl = LeaderboardUtils.asLong(it.ttl)
                            // canSubmitScore holds the gamer tag and canReportPerformance holds
                            // the avatar image URL, which is null when the avatar or image is
                            // missing. They fill the same constructor slots as in
                            // LeaderboardUtils.toEntries.
                            val canSubmitScore = it.player.playerFields.gamerTag
                            val canReportPerformance = it.player.playerFields.avatar?.image?.url

                            val metrics = com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntryImpl(
                                score,
                                timestamp,
                                ttl,
                                canSubmitScore,
                                canReportPerformance,
                            )
                            val entry = com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult(metrics, code, requestId)
                            entry
                        } ?: com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult(null, com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_UNKNOWN, requestId)

                        EntryNotFound.type.name -> com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult(
                            null,
                            com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_ENTRY_NOT_FOUND,
                            requestId,
                        )
                        else -> {
                            Log.e(logTag, "Unknown typename: ${metadata?.__typename}")
                            com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult(null, com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_UNKNOWN, requestId)
                        }
                    }
                }
                LeaderboardNotFound.type.name -> com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult(
                    null, com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, requestId,
                )
                else -> {
                    Log.e(logTag, "Unknown typename: ${data?.__typename}")
                    com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult(null, com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_UNKNOWN, requestId)
                }
            }
        } catch (e: ApolloException) {
            Log.e(logTag, "ApolloException ${e.localizedMessage}")
            return com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult(null, com.netflix.games.api.leaderboard.LeaderboardStatus.ERROR_INTERNAL, requestId)
        }
    }

    suspend fun requestCurrentPlayerEntry(): com.netflix.games.api.leaderboard.Leaderboards.CurrentPlayerEntryResult {
        val metric = agent
            .graphQlClient()
            .execute(CurrentPlayerEntryQuery(playerKey), leaderboardId = leaderboardId)
        // dataAssertNoErrors and execute are both evaluated here, outside toResult's try, so
        // anything they throw propagates out of this suspend function instead of becoming
        // ERROR_INTERNAL.
        return toResult(metric.dataAssertNoErrors.leaderboard, metric.traceId())
    }
}
