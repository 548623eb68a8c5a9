/*
 * Fetches a page of leaderboard entries next to a cursor, in the direction fixed at construction.
 * fetch sends the forward query when direction is AFTER and the backward query for any other
 * value. Both queries send leaderboardId, count and cursor under requestTag. Each response's
 * typename, entries fragment and trace id go to LeaderboardPageParser, and fetch repackages the
 * parsed data as a LeaderboardPageResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetch

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.sdk.leaderboard.LeaderboardPage
import com.netflix.games.sdk.leaderboard.result.LeaderboardPageResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery as LeaderboardEntriesAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardEntriesBeforeQuery
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardPageData

class LeaderboardPageFetcher(
    private val requestTag: String,
    private val leaderboardId: String,
    private val cursor: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent
) {
    /**
     * Reads dataAssertNoErrors twice, once for the typename and once for the entries. If the
     * leaderboard or any link down to the entries fragment is missing, the parser receives null.
     */
    private suspend fun fetchPrevious(): LeaderboardPageData {
        val queryResponse = userAgent.getGraphQLClient().query(
            query = LeaderboardEntriesBeforeQuery(leaderboardId, count, cursor),
            requestTag = requestTag
        )
        return LeaderboardPageParser.parse(
            queryResponse.dataAssertNoErrors.leaderboard?.__typename,
            queryResponse.dataAssertNoErrors.leaderboard
                ?.onLeaderboard?.entries?.leaderboardEntriesFragment,
            queryResponse.traceId()
        )
    }

    /**
     * Same as fetchPrevious except for the query class, so the two parse paths must be kept in
     * step.
     */
    private suspend fun fetchNext(): LeaderboardPageData {
        val queryResponse = userAgent.getGraphQLClient().query(
            query = LeaderboardEntriesAfterQuery(leaderboardId, count, cursor),
            requestTag = requestTag
        )
        return LeaderboardPageParser.parse(
            queryResponse.dataAssertNoErrors.leaderboard?.__typename,
            queryResponse.dataAssertNoErrors.leaderboard
                ?.onLeaderboard?.entries?.leaderboardEntriesFragment,
            queryResponse.traceId()
        )
    }

    suspend fun fetch(): LeaderboardPageResult {
        // Only AFTER selects the forward query, so BEFORE or any other FetchDirection value goes
        // backward.
        val response: LeaderboardPageData = if (direction == FetchDirection.AFTER) {
            fetchNext()
        } else {
            fetchPrevious()
        }
        // Status and requestId are passed on as the parser produced them, and page is cast to the
        // public LeaderboardPage type.
        return LeaderboardPageResult(
            response.page as LeaderboardPage,
            response.status,
            response.requestId
        )
    }
}
