/*
 * Fetches a leaderboard snapshot page from cursor and count, with no leaderboard id, and returns
 * it as a LeaderboardPageResult. The response goes through the same LeaderboardPageParser path
 * that the page fetcher uses.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetch

import com.netflix.games.sdk.leaderboard.LeaderboardPage
import com.netflix.games.sdk.leaderboard.result.LeaderboardPageResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardSnapshotQuery
import com.netflix.nfgsdk.internal.graphql.impl.traceId

class LeaderboardSnapshotFetcher(
    private val requestTag: String,
    private val cursor: String,
    private val count: Int,
    private val userAgent: UserAgent
) {

    suspend fun fetch(): LeaderboardPageResult {
        val queryResponse = userAgent.getGraphQLClient().query(
            query = LeaderboardSnapshotQuery(cursor, count),
            requestTag = requestTag
        )

        val response = LeaderboardPageParser.parse(
            queryResponse.dataAssertNoErrors.leaderboard?.__typename,
            queryResponse.dataAssertNoErrors.leaderboard
                ?.onLeaderboard?.entries?.leaderboardEntriesFragment,
            queryResponse.traceId()
        )
        // The requestId here is read again from the response's traceId rather than taken from the
        // parsed data's requestId.
        return LeaderboardPageResult(
            response.page as LeaderboardPage,
            response.status,
            queryResponse.traceId()
        )
    }
}
