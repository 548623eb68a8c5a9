/*
 * Two fetchers for a leaderboard's summary, one per occurrence, each running a single query and
 * handing the response to LeaderboardFetcher.read with two lambdas: one picks the typename that
 * sets the result code, the other builds the LeaderboardInfo, which read calls only when that code
 * is OK.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetchers

import com.netflix.games.internal.leaderboards.LeaderboardInfo
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery

/** The current occurrence of a leaderboard: its name and how many players it ranks. */
internal class InfoCurrentFetcher(private val requestId: String, private val id: String, private val userAgent: UserAgent) {
    /**
     * A null totalPlayerEntries counts as 0 players (null becomes 0L, 42 becomes 42L); a null
     * leaderboardData with an OK typename reaches read as null and becomes ERROR_ENTRY_NOT_FOUND.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardInfo> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardInfoQuery(id), requestId = requestId),
        { it.leaderboard?.__typename },
        { data -> data.leaderboard?.leaderboardData?.let { LeaderboardInfo(it.name, (it.totalPlayerEntries ?: 0).toLong()) } },
    )
}

/** The previous occurrence of a recurring leaderboard. */
internal class InfoFetcher(private val requestId: String, private val id: String, private val userAgent: UserAgent) {
    /**
     * Same path as the current fetcher, but both lambdas read the
     * ngpLeaderboard_previousOccurrence field.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardInfo> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardInfoPrevOccurrenceQuery(id), requestId = requestId),
        { it.ngpLeaderboard_previousOccurrence?.__typename },
        { data -> data.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.let { LeaderboardInfo(it.name, (it.totalPlayerEntries ?: 0).toLong()) } },
    )
}
