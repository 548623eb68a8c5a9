/*
 * Fetches metadata for one leaderboard over GraphQL and converts the response into an InfoResult.
 * fetchLeaderboardInfo runs the query through the user agent's GraphQL client, takes the
 * leaderboard node and passes it to toResult with the response trace id. toResult picks a status
 * from the node's __typename. The trace id becomes the result's operation id, so success and error
 * results both carry it.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo.exception.ApolloException
import com.netflix.games.api.leaderboard.LeaderboardResults
import com.netflix.games.api.leaderboard.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationResolved as LeaderboardNotFound
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardInfoData

/**
 * Requests leaderboard info.
 */
class LeaderboardInfoRequester(
  private val scope: String,
  private val leaderboardId: String,
  private val userAgent: UserAgent
) {

  /**
   * Log tag for the error messages written by toResult.
   */
  private val tag = "nf_leaderboard_RequestLeaderboardInfo"

  /**
   * A null node gives a null typename, which matches neither known type and falls into the else
   * branch.
   */
  private fun toResult(data: LeaderboardInfoQuery.NgpLeaderboard?, operationId: String): LeaderboardResults.InfoResult {
    val typeName = data?.__typename
    val metric = data?.leaderboardData?.totalPlayerEntries
    return try {
      when (typeName) {
        // For this typename, data is built only when totalPlayerEntries is present; otherwise the
        // result is ERROR_UNKNOWN with no data.
        Leaderboard.type.name -> {
          if (metric == null) {
            LeaderboardResults.InfoResult(null, LeaderboardStatus.ERROR_UNKNOWN, operationId)
          } else {
            // The !! operators cannot throw here because metric was read through data and
            // leaderboardData and is non-null. Either date becomes null if any link in its
            // recurringState chain is missing.
            val details = data!!.leaderboardData!!
            LeaderboardResults.InfoResult(
              LeaderboardInfoData(
                details.name,
                metric,
                details.recurringState?.recurringStateFields?.startDate?.toString(),
                details.recurringState?.recurringStateFields?.nextStartDate?.toString()
              ),
              LeaderboardStatus.OK,
              operationId
            )
          }
        }
        // A leaderboard that does not exist maps to its own status, separate from the generic
        // ERROR_UNKNOWN.
        LeaderboardNotFound.type.name -> {
          LeaderboardResults.InfoResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD, operationId)
        }
        else -> {
          Log.e(tag, "Unknown typename: $typeName")
          LeaderboardResults.InfoResult(null, LeaderboardStatus.ERROR_UNKNOWN, operationId)
        }
      }
    } catch (e: ApolloException) {
      Log.e(tag, "ApolloException ${e.localizedMessage}")
      LeaderboardResults.InfoResult(null, LeaderboardStatus.ERROR_INTERNAL, operationId)
    }
  }

  /**
   * Exceptions from the query or from dataAssertNoErrors are raised outside toResult's try block,
   * so they reach the caller of this suspend function.
   */
  suspend fun fetchLeaderboardInfo(
  ): LeaderboardResults.InfoResult {
    val operation = LeaderboardInfoQuery(leaderboardId)
    val graphQlClient = userAgent.graphQlClient()
    val apolloResponse = graphQlClient.query(
      operation,
    )
    // dataAssertNoErrors throws rather than return partial data when the response has GraphQL
    // errors. The leaderboard field itself may still be null.
    val data = apolloResponse.dataAssertNoErrors.leaderboard
    return toResult(data, apolloResponse.traceId())
  }
}
