/*
 * Encodes the response shape of a paged leaderboard query: ngpLeaderboard is looked up by the
 * leaderboardName variable, and its moreEntries connection is read with the after and first
 * variables, then filled from the shared entries connection fragment. Each private list is built
 * before the list that embeds it, since object properties initialize in declaration order and a
 * list declared further down would still be null at that point. Callers reach the tree only
 * through selections, which returns __root.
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

object LeaderboardEntries {
  private val __moreEntries = listOf(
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
   * moreEntries takes two arguments whose values are looked up from operation variables by name,
   * so the operation must declare variables named exactly after and first; renaming either here
   * without renaming it in the operation breaks the binding.
   */
  private val __ngpLeaderboard = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "moreEntries",
      type = NGPLeaderboardEntriesConnection.type).arguments(listOf(
      CompiledArgument.Builder(NGPLeaderboardFields.moreEntriesAfter).value(CompiledVariable("after")).build(),
      CompiledArgument.Builder(NGPLeaderboardFields.moreEntriesFirst).value(CompiledVariable("first")).build()
    )
    ).selections(__moreEntries).build()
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
   * The root field and the moreEntries connection are both nullable, so a missing leaderboard is
   * represented as null rather than failing the shape.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard",
      type = NGPLeaderboard.type).arguments(listOf(
      CompiledArgument.Builder(Query.ngpLeaderboardLeaderboardName).value(CompiledVariable("leaderboardName")).build()
    )
    ).selections(__leaderboardResult).build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = __root
}
