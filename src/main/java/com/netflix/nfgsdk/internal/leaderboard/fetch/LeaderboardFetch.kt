/*
 * Fetches one more page of leaderboard entries next to a given value, choosing a backward or
 * forward GraphQL query by the fetch direction. fetch() picks one of two private helpers. Each
 * helper builds its query from name, count and value, runs it through the user agent's GraphQL
 * client tagged with metricId, and passes the leaderboard id, the entries page and the response
 * metadata to LeaderboardResultMapper.create. fetch() then wraps the mapped result in a
 * LeaderboardPageImpl.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetch

import com.netflix.games.impl.leaderboards.LeaderboardImpl
import com.netflix.games.impl.leaderboards.page.LeaderboardPageImpl
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery as LeaderboardAfterQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery as LeaderboardBeforeQuery
import com.netflix.nfgsdk.internal.graphql.impl.ResponseMetadata
import com.netflix.nfgsdk.internal.leaderboard.result.LeaderboardResult

class LeaderboardFetch(
    private val metricId: String,
    private val name: String,
    private val value: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent
) {
    /**
     * Runs the backward (before) query. Because of the safe-call chain, a missing leaderboard,
     * entries or node reaches the mapper as null instead of failing here.
     */
    private suspend fun createMetric(): LeaderboardResult {
        val diffQuery = LeaderboardBeforeQuery(name, count, value)
        val diffRequest =
            userAgent.graphQLClient().execute(diffQuery, metricId = metricId)
        return LeaderboardResultMapper.create(
            diffRequest.dataAssertNoErrors.leaderboard?.id,
            diffRequest.dataAssertNoErrors.leaderboard?.entries?.node?.entriesPage,
            ResponseMetadata.from(diffRequest)
        )
    }

    /**
     * Works like createMetric but runs the forward (after) query; only the query type differs.
     */
    private suspend fun resetLatest(): LeaderboardResult {
        val diffResetQuery = LeaderboardAfterQuery(name, count, value)
        val response =
            userAgent.graphQLClient().execute(diffResetQuery, metricId = metricId)
        return LeaderboardResultMapper.create(
            response.dataAssertNoErrors.leaderboard?.id,
            response.dataAssertNoErrors.leaderboard?.entries?.node?.entriesPage,
            ResponseMetadata.from(response)
        )
    }

    suspend fun fetch(): LeaderboardPageImpl {
        // Only AFTER uses the after-query; every other direction uses the before-query.
        val result = if (direction == FetchDirection.AFTER) {
            resetLatest()
        } else {
            createMetric()
        }
        // The cast throws if the leaderboard from the mapper is not a LeaderboardImpl.
        return LeaderboardPageImpl(
            result.leaderboard as LeaderboardImpl,
            result.entries,
            result.currentEntry
        )
    }
}
