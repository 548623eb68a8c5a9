/*
 * Builds the selection tree for ngpLeaderboard_previousOccurrence. Its nested shape matches the
 * top-level ngpLeaderboard tree in LeaderboardSelections: name, totalPlayerEntries and
 * recurringState behind an NGPLeaderboard fragment, with the recurring state's fields from
 * skipSpaces.getMetric(). Only the field name and the argument definition differ, so a shape
 * change made in one file is not picked up by the other. The lists are declared leaf first because
 * Kotlin initializes object properties in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.skipSpaces
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as IntType
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged as NGPLeaderboardResult
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationDismissed as NGPLeaderboard_RecurringState
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as Query
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

// Compiled selections of the ngpLeaderboard_previousOccurrence field, looked up by the leaderboardName variable.
object PreviousLeaderboardOccurrenceSelections {
  /**
   * This fragment applies only when the recurring state's __typename is
   * NGPLeaderboard_RecurringState.
   */
  private val recurringStateSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = CompiledNotNullType(StringType.type)
      )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard_RecurringState",
        possibleTypes = listOf("NGPLeaderboard_RecurringState")
        )
      .selections(
        selections = skipSpaces.getMetric()
        )
      .build()
      )

  /**
   * name must be present; totalPlayerEntries and recurringState may be null.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "name",
        type = CompiledNotNullType(IdType.type)
      )
      .build(),
      CompiledField.Builder(
        name = "totalPlayerEntries",
        type = IntType.type
      )
      .build(),
      CompiledField.Builder(
        name = "recurringState",
        type = NGPLeaderboard_RecurringState.type
      )
      .selections(
        selections = recurringStateSelections
        )
      .build()
      )

  private val leaderboardSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = CompiledNotNullType(StringType.type)
      )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard",
        possibleTypes = listOf("NGPLeaderboard")
        )
      .selections(
        selections = leaderboardFields
        )
      .build()
      )

  /**
   * The result is nullable. The leaderboardName argument is defined by
   * Query.__ngpLeaderboard_previousOccurrence_leaderboardName, not by the definition used for
   * ngpLeaderboard.
   */
  val ngpLeaderboardPreviousOccurrence: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpLeaderboard_previousOccurrence",
        type = NGPLeaderboardResult.type
      )
      .arguments(listOf(
        CompiledArgument.Builder(Query.__ngpLeaderboard_previousOccurrence_leaderboardName)
        .value(CompiledVariable("leaderboardName"))
        .build()
      ))
      .selections(
        selections = leaderboardSelections
        )
      .build()
      )
}
