/*
 * Each class runs one GraphQL query for the current player's entry on the leaderboard with id,
 * tagged with requestId, and hands the response to LeaderboardFetcher.read with two lambdas. The
 * first picks the __typename of the response's leaderboard field. The second maps the nested
 * leaderboard entry through toEntry. The two classes differ only in the query and the root field
 * they read.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetchers

import com.netflix.games.internal.leaderboards.LeaderboardEntry
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery

/** The player's own entry in the current occurrence; a player without one gets ERROR_ENTRY_NOT_FOUND. */
internal class UserCurrentFetcher(private val requestId: String, private val id: String, private val userAgent: UserAgent) {
    /**
     * The entry lambda uses safe calls down the chain onNGPLeaderboard, currentPlayerEntry,
     * leaderboardEntry, so a missing link anywhere yields null rather than throwing.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardEntry> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardCurrentPlayerEntryQuery(id), requestId = requestId),
        { it.ngpLeaderboard?.__typename },
        { data -> data.ngpLeaderboard?.onNGPLeaderboard?.currentPlayerEntry?.leaderboardEntry?.let { toEntry(it) } },
    )
}

/** The player's own entry in the previous occurrence. */
internal class UserFetcher(private val requestId: String, private val id: String, private val userAgent: UserAgent) {
    /**
     * This has the same shape as UserCurrentFetcher.fetch but reads
     * ngpLeaderboard_previousOccurrence, so a change to either field path must be made in both
     * lambdas.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardEntry> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(id), requestId = requestId),
        { it.ngpLeaderboard_previousOccurrence?.__typename },
        { data -> data.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.currentPlayerEntry?.leaderboardEntry?.let { toEntry(it) } },
    )
}
