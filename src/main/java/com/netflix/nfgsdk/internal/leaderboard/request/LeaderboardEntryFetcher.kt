/*
 * Queries leaderboard entries for an entry id and a count, then passes the raw typenames and entry
 * fields to LeaderboardResponseMapper, which decides the entries and status. The mapped values are
 * repackaged as the public LeaderboardEntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.games.api.leaderboard.result.LeaderboardEntriesResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardEntriesQuery
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * Encapsulates a request to fetch leaderboard entries
 */
internal class LeaderboardEntryFetcher(
    private val leaderboardId: String,
    private val entryId: String,
    private val count: Int,
    private val userAgent: UserAgent,
) {

    suspend fun fetch(): LeaderboardEntriesResult {
        val response = userAgent.apolloClient.query(
            LeaderboardEntriesQuery(entryId, count),
            operationContext = leaderboardId,
        )

        // Throws if the response carries GraphQL errors; fetch does not catch it, so the exception
        // reaches the caller.
        val data = response.dataAssertNoErrors

        // The null-safe chains pass null for any missing level, leaving the mapper to pick the
        // status for an absent leaderboard or entries node.
        val result = LeaderboardResponseMapper.mapEntriesResult(
            data.leaderboard?.__typename,
            data.leaderboard?.onLeaderboard?.entries?.__typename,
            data.leaderboard?.onLeaderboard?.entries?.leaderboardEntriesFields,
            response.traceId(),
        )

        // Copies the mapper's fields into the public result type returned to callers.
        return LeaderboardEntriesResult(
            result.entries,
            result.status,
            result.trackingInfo,
        )
    }
}
