/*
 * Fetches stateful leaderboard data through GraphQL and repackages it as a StatefulResult. The
 * query is built from the leaderboard id and completionPercent and runs under the given scope. The
 * typename, entry fields and trace id are then handed to StatefulLeaderboardParser, whose output
 * supplies the leaderboard, status and request id of the result.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.games.api.leaderboard.LeaderboardResults
import com.netflix.games.api.leaderboard.StatefulLeaderboard
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.StatefulLeaderboardQuery
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * Requests stateful leaderboard data.
 */
class StatefulMetricsRequester(
  private val scope: String,
  private val leaderboardId: String,
  private val completionPercent: Int,
  private val userAgent: UserAgent
) {
  suspend fun fetchMetrics(): LeaderboardResults.StatefulResult {

    val operation = StatefulLeaderboardQuery(leaderboardId, completionPercent)
    val graphQlClient = userAgent.graphQlClient()
    val apolloResponse = graphQlClient.query(
      operation,
      scope = scope
    )
    // Throws when the response has GraphQL errors, so only error-free data reaches the parser; the
    // exception leaves this suspend function.
    val data = apolloResponse.dataAssertNoErrors

    // Through the safe calls, a null leaderboard or a node without onLeaderboard hands nulls to
    // the parser, which then sets the status.
    val parsed = StatefulLeaderboardParser.parse(
      data.leaderboard?.__typename,
      data.leaderboard?.onLeaderboard?.entries?.leaderboardEntriesFields,
      apolloResponse.traceId(),
    )
    // The nullable cast keeps a null parsed leaderboard as null in the result.
    return LeaderboardResults.StatefulResult(
      parsed.leaderboard as StatefulLeaderboard?,
      parsed.status,
      parsed.requestId
    )
  }
}
