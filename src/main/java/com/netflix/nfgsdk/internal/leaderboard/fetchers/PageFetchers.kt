package com.netflix.nfgsdk.internal.leaderboard.fetchers

import com.netflix.games.internal.leaderboards.LeaderboardPage
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery

/** The first count entries of the current occurrence. */
internal class TopCurrentFetcher(private val requestId: String, private val id: String, private val count: Int, private val userAgent: UserAgent) {
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardTopEntriesQuery(id, count), requestId = requestId),
        { it.ngpLeaderboard?.__typename },
        { LeaderboardFetcher.toPage(it.ngpLeaderboard?.onNGPLeaderboard?.topEntries?.leaderboardEntries) },
    )
}

/** The first count entries of the previous occurrence. */
internal class TopFetcher(private val requestId: String, private val id: String, private val count: Int, private val userAgent: UserAgent) {
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardTopEntriesPrevOccurrenceQuery(id, count), requestId = requestId),
        { it.ngpLeaderboardPreviousOccurrence?.typename },
        { LeaderboardFetcher.toPage(it.ngpLeaderboardPreviousOccurrence?.onNGPLeaderboard?.topEntries?.leaderboardEntries) },
    )
}

/** count entries around the player's own, in the current occurrence. */
internal class AroundUserCurrentFetcher(private val requestId: String, private val id: String, private val count: Int, private val userAgent: UserAgent) {
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardPlayerCenteredEntriesQuery(id, count), requestId = requestId),
        { it.ngpLeaderboard?.__typename },
        { LeaderboardFetcher.toPage(it.ngpLeaderboard?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries) },
    )
}

/** count entries around the player's own, in the previous occurrence. */
internal class AroundUserFetcher(private val requestId: String, private val id: String, private val count: Int, private val userAgent: UserAgent) {
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(id, count), requestId = requestId),
        { it.ngpLeaderboard_previousOccurrence?.__typename },
        { LeaderboardFetcher.toPage(it.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries) },
    )
}

/** count entries after (AFTER) or before (BEFORE) the cursor nodeId, in the current occurrence. */
internal class MoreCurrentFetcher(
    private val requestId: String,
    private val id: String,
    private val nodeId: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = when (direction) {
        FetchDirection.AFTER -> LeaderboardFetcher.read(
            userAgent.getGraphQLClient().query(LeaderboardMoreEntriesForwardQuery(id, count, nodeId), requestId = requestId),
            { it.ngpLeaderboard?.typename },
            { LeaderboardFetcher.toPage(it.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries) },
        )
        FetchDirection.BEFORE -> LeaderboardFetcher.read(
            userAgent.getGraphQLClient().query(LeaderboardMoreEntriesBackwardQuery(id, count, nodeId), requestId = requestId),
            { it.ngpLeaderboard?.__typename },
            { LeaderboardFetcher.toPage(it.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries) },
        )
    }
}

/** count entries after or before the cursor nodeId, in the previous occurrence. */
internal class MoreFetcher(
    private val requestId: String,
    private val id: String,
    private val nodeId: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = when (direction) {
        FetchDirection.AFTER -> LeaderboardFetcher.read(
            userAgent.getGraphQLClient().query(LeaderboardMoreEntriesForwardPrevOccurrenceQuery(id, count, nodeId), requestId = requestId),
            { it.ngpLeaderboard_previousOccurrence?.__typename },
            { LeaderboardFetcher.toPage(it.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.moreEntries?.leaderboardEntries) },
        )
        FetchDirection.BEFORE -> LeaderboardFetcher.read(
            userAgent.getGraphQLClient().query(LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(id, count, nodeId), requestId = requestId),
            { it.ngpLeaderboard_previousOccurrence?.__typename },
            { LeaderboardFetcher.toPage(it.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.moreEntries?.leaderboardEntries) },
        )
    }
}
