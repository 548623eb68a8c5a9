/*
 * Query result data with a single nullable ngpLeaderboard, printed as Data(...).
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Query

data class LeaderboardData(
    val ngpLeaderboard: NgpLeaderboard?,
) : Query.Data {
    override fun toString(): String = "Data(ngpLeaderboard=${ngpLeaderboard})"
}
