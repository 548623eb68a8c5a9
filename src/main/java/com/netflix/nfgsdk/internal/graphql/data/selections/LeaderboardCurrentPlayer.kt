/*
 * Encodes, as Apollo compiled selections, the shape of a query that fetches
 * ngpLeaderboard_previousOccurrence for the leaderboardName variable and reads the leaderboard's
 * name and the current player's entry. Selections nest from the innermost entry fields outward to
 * __root. That order matters because object properties initialize top to bottom, so each list must
 * exist before the list that embeds it. The selections getter returns the same root list on every
 * call.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.NgpPlayerFragment as LeaderboardEntryFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.type.Presented as NGPLeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query

object LeaderboardCurrentPlayer {
  /**
   * The shared player fragment applies only when __typename reports NGPLeaderboard_Entry; the
   * __typename field is what gets matched against the type condition.
   */
  private val __currentPlayerEntry = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf("NGPLeaderboard_Entry")
    ).selections(LeaderboardEntryFragmentSelections.selections).build()
  )

  /**
   * currentPlayerEntry carries no notNull while name does, so a response without an entry still
   * fits this shape but one without a name does not.
   */
  private val __ngpLeaderboard = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentPlayerEntry",
      type = NGPLeaderboardEntry.type).selections(__currentPlayerEntry).build()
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
