/*
 * Encodes the response shape of a query for the top entries of a leaderboard: the root field
 * ngpLeaderboard_previousOccurrence is resolved with the leaderboardName variable, and the
 * returned leaderboard's name and topEntries connection are selected. The entries come from the
 * same connection fragment used for paging, so both queries read entries through identical
 * selections. Lists are ordered innermost-first because object properties initialize top to
 * bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragment as LeaderboardEntriesConnectionFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntriesConnection as NGPLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as NGPLeaderboardFields
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query

object LeaderboardTopEntries {
  private val __topEntries = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_EntriesConnection",
      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
    ).selections(LeaderboardEntriesConnectionFragmentSelections.selections).build()
  )

  /**
   * topEntries takes a single argument, maxEntries, bound by name to the operation variable of
   * that name; unlike moreEntries it has no after cursor.
   */
  private val __ngpLeaderboard = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "topEntries",
      type = NGPLeaderboardEntriesConnection.type).arguments(listOf(
      CompiledArgument.Builder(NGPLeaderboardFields.topEntriesMaxEntries).value(CompiledVariable("maxEntries")).build()
    )
    ).selections(__topEntries).build()
  )

  private val __leaderboardResult = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(__ngpLeaderboard).build()
  )

  /**
   * This root uses the same field and argument as the current-player selection,
   * ngpLeaderboard_previousOccurrence with leaderboardName, rather than the ngpLeaderboard field
   * used for paging.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard_previousOccurrence",
      type = NGPLeaderboard.type).arguments(listOf(
      CompiledArgument.Builder(Query.ngpLeaderboardPreviousOccurrenceLeaderboardName).value(CompiledVariable("leaderboardName")).build()
    )
    ).selections(__leaderboardResult).build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = __root
}
