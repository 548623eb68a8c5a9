/*
 * Describes the selection tree for ngpLeaderboard_previousOccurrence, looked up by the
 * leaderboardName variable. A fragment on NGPLeaderboard selects the name and a moreEntries
 * connection paged by the after and first variables. The connection's contents come from the
 * shared LeaderboardEntriesFragment selections. Each object level selects __typename before its
 * fragment, and the fragment applies only when that type is in possibleTypes.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragment as EntriesConnectionFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntriesConnection as EntriesConnectionType
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

object NgpLeaderboardSelections {
  /**
   * The fragment reuses EntriesConnectionFields.selections by reference, so edits to that shared
   * list also change this query.
   */
  private val entriesConnectionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.putMetric.putMetric().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard_EntriesConnection",
          possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
      ).selections(
          selections = EntriesConnectionFields.selections
      ).build()
  )

  /**
   * name is non-null, while moreEntries is nullable and paged. after and first come from operation
   * variables, so the caller picks the cursor and page size per request.
   */
  private val leaderboardEntriesSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name",
          type = GraphQLID.putMetric.set().notNull()
      ).build(),
      CompiledField.Builder(
          name = "moreEntries",
          type = EntriesConnectionType.diff.CompositeMetrics()
              )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              LocalNotificationScheduled.CompositeMetrics.diff()).value(CompiledVariable("after")
              ).build(),
  CompiledArgument.Builder(
          LocalNotificationScheduled.CompositeMetrics.set()).value(CompiledVariable("first")
  ).build()
          )
      ).selections(
          selections = entriesConnectionSelections
      ).build()
  )

  /**
   * possibleTypes holds only NGPLeaderboard, so for any other returned type only __typename is
   * selected.
   */
  private val leaderboardRootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.putMetric.putMetric().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard",
          possibleTypes = listOf("NGPLeaderboard")
      ).selections(
          selections = leaderboardEntriesSelections
      ).build()
  )

  /**
   * Root field, with its single argument bound to the leaderboardName variable.
   */
  private val leaderboardSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpLeaderboard_previousOccurrence",
          type = PushNotificationAcknowledged.diff.putMetric()
              )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              QueryType.getMetric.getMetric()).value(CompiledVariable("leaderboardName")
              ).build()
          )
      ).selections(
          selections = leaderboardRootSelections
      ).build()
  )

  val selections: List<CompiledSelection>
    get() = leaderboardSelections
}
