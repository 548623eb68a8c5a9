/*
 * Holds three selection trees for the ngpLeaderboard query field. Each is looked up by the
 * leaderboardName variable and each puts an NGPLeaderboard inline fragment after __typename. The
 * top-level ngpLeaderboard list reads name, totalPlayerEntries and recurringState.
 * PlayerCentricEntries reads a connection from playerCentricEntries using maxEntries, and
 * MoreEntriesBackward reads a connection from moreEntries using before and last. Both connection
 * trees take their inner fields from the same LeaderboardEntriesFragment selections, so a change
 * there affects both. Within each object the lists are declared leaf first, matching Kotlin's
 * top-to-bottom property initialization.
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
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragment as LeaderboardEntriesFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntriesConnection as LeaderboardEntriesResult
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged as LeaderboardResult
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.LeaderboardEntriesFragment as EntriesConnectionFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLeaderboard_EntriesConnection as EntriesConnectionResultType
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged as LeaderboardResultType
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled as LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

// Compiled selections of the ngpLeaderboard field, looked up by the leaderboardName variable.
object LeaderboardSelections {
  /**
   * The recurring state's own fields come from skipSpaces.getMetric(), the same source that
   * PreviousLeaderboardOccurrenceSelections uses. They are read only when __typename is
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
   * name is a non-null ID, while totalPlayerEntries and recurringState are nullable, so a
   * leaderboard with no recurring state still fits this shape.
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
   * The fragment applies only when __typename is NGPLeaderboard; for any other returned type only
   * __typename is read.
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
   * The field type is not wrapped in CompiledNotNullType, so a null ngpLeaderboard result fits
   * this shape.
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

  /** The playerCentricEntries selections (LeaderboardSelections.2). */
  object PlayerCentricEntries {
    // notNull() wraps the type in CompiledNotNullType just as the lists above do explicitly, so
    // __typename is required here as well.
    private val entriesSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard_EntriesConnection",
                possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
            ).selections(LeaderboardEntriesFragmentSelections.selections).build()
        )

    // playerCentricEntries takes one argument, whose value comes from the maxEntries variable. Its
    // connection type is nullable, whereas name is non-null.
    private val leaderboardFieldSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "name",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "playerCentricEntries",
                type = LeaderboardEntriesResult.type
            ).arguments(listOf(
                CompiledArgument.Builder(NGPLeaderboard.playerCentricEntriesArgument).value(CompiledVariable("maxEntries")).build()
            )).selections(entriesSelections).build()
        )

    private val leaderboardSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard",
                possibleTypes = listOf("NGPLeaderboard")
            ).selections(leaderboardFieldSelections).build()
        )

    // @JvmStatic exposes the getter as a static method on PlayerCentricEntries, so Java callers do
    // not need INSTANCE. The argument definition here is Query.ngpLeaderboardArgument, not the one
    // used by the top-level tree.
    @JvmStatic
    val ngpLeaderboardSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpLeaderboard",
                type = LeaderboardResult.type
            ).arguments(listOf(
                CompiledArgument.Builder(Query.ngpLeaderboardArgument).value(CompiledVariable("leaderboardName")).build()
            )).selections(leaderboardSelections).build()
        )
  }

  /** The moreEntries selections before a cursor (LeaderboardSelections.3). */
  object MoreEntriesBackward {
    /**
     * This list has the same __typename-plus-connection-fragment shape as in PlayerCentricEntries,
     * but obtains the types through Companion.type() calls.
     */
    private val moreEntriesSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        )
        .selections(
            selections = EntriesConnectionFragmentSelections.selections
        ).build()
    )

    /**
     * moreEntries takes two arguments whose values come from the operation variables before and
     * last. These CompiledVariable names must match the variable names the operation declares,
     * because values are looked up by name.
     */
    private val onLeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "name",
            type = IdType.Companion.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "moreEntries",
            type = EntriesConnectionResultType.type
        )
        .arguments(
            arguments = listOf(
                CompiledArgument.Builder(
                    LeaderboardType.beforeArgument()
                )
                .value(CompiledVariable("before"))
                .build(),
                CompiledArgument.Builder(
                    LeaderboardType.lastArgument()
                )
                .value(CompiledVariable("last"))
                .build()
            )
        )
        .selections(
            selections = moreEntriesSelections
        ).build()
    )

    private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.Companion.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        )
        .selections(
            selections = onLeaderboardSelections
        ).build()
    )

    /**
     * rootSelections is private and is exposed only through the selections getter. That getter
     * returns this same list on every read instead of building a new one.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard",
            type = LeaderboardResultType.Companion.type()
        )
        .arguments(
            arguments = listOf(
                CompiledArgument.Builder(
                    QueryType.Companion.leaderboardNameArgument()
                )
                .value(CompiledVariable("leaderboardName"))
                .build()
            )
        )
        .selections(
            selections = ngpLeaderboardSelections
        ).build()
    )

    val selections: List<CompiledSelection>
        get() = rootSelections
  }
}
