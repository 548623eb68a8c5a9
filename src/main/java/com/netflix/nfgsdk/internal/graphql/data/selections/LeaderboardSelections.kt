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

// Compiled selections of the ngpLeaderboard field, looked up by the leaderboardName variable.
object LeaderboardSelections {
  /**
   * __typename lets the parser match the NGPLeaderboard_RecurringState type condition. The fields
   * themselves come from RecurringStateFragmentSelections.root.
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
   * Only name is non-null here. A response may lack totalPlayerEntries or recurringState without
   * failing to parse.
   */
  private val recurringStateFields: List<CompiledSelection> = listOf(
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

  /**
   * These fields apply only when __typename is NGPLeaderboard. For any other type the fragment is
   * skipped and just __typename is read.
   */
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
        selections = recurringStateFields
        )
      .build()
      )

  /**
   * This is declared last because it reads leaderboardSelections and object properties initialize
   * in order. The result is nullable, and the argument is bound to the leaderboardName variable.
   */
  val ngpLeaderboard: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpLeaderboard",
        type = NGPLeaderboardResult.type
      )
      .arguments(listOf(
        CompiledArgument.Builder(Query.__ngpLeaderboard_leaderboardName)
        .value(CompiledVariable("leaderboardName"))
        .build()
      ))
      .selections(
        selections = leaderboardSelections
        )
      .build()
      )
}
