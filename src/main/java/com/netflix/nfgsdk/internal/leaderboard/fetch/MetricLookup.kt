/*
 * Looks up a leaderboard page without a starting value. fetch() runs a LeaderboardQuery for name
 * and count through the user agent's GraphQL client under metricId, maps the response with
 * LeaderboardResultMapper.createWithEntry, and wraps the result in a LeaderboardPageImpl.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetch

import com.netflix.games.impl.leaderboards.LeaderboardImpl
import com.netflix.games.impl.leaderboards.page.LeaderboardPageImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardQuery
import com.netflix.nfgsdk.internal.graphql.impl.ResponseMetadata

class MetricLookup(
    private val metricId: String,
    private val name: String,
    private val count: Int,
    private val userAgent: UserAgent
) {
    suspend fun fetch(): LeaderboardPageImpl {
        val getQuery = LeaderboardQuery(name, count)
        val getRequest = userAgent.graphQLClient().execute(getQuery, metricId = metricId)

        // Unlike the calls in LeaderboardFetch, this mapper call also passes the entries node id,
        // along with the leaderboard id, the page and the response metadata.
        val getResponse = LeaderboardResultMapper.createWithEntry(
            getRequest.dataAssertNoErrors.leaderboard?.id,
            getRequest.dataAssertNoErrors.leaderboard?.entries?.node?.id,
            getRequest.dataAssertNoErrors.leaderboard?.entries?.node?.entriesPage,
            ResponseMetadata.from(getRequest)
        )

        return LeaderboardPageImpl(
            getResponse.leaderboard as LeaderboardImpl,
            getResponse.entries,
            getResponse.currentEntry
        )
    }
}
