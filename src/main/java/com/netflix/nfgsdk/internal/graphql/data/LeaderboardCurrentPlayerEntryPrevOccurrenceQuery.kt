/*
 * Asks for the current player's entry in the previous occurrence of the leaderboard named by
 * leaderboardName. The query object gives the Apollo client its operation id, document text and
 * name from companion constants, and writes its single variable through SystemMetricsLogger. The
 * response adapter parses the JSON into the nested data classes below, and rootField describes the
 * same selection tree from LeaderboardCurrentPlayer.selections.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PreviousOccurrenceResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.SystemMetricsLogger
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UnusedImport", "UNCHECKED_CAST",
    "JoinDeclarationAndAssignment", "ClassName", "UnnecessaryVariable", "PropertyName")
public data class LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(
  public val leaderboardName: String,
) : Query<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // withDefaults is not passed on, so the helper writes the variable the same way whatever the
    // caller asks.
    SystemMetricsLogger.writeLeaderboardName(writer, this, customScalarAdapters)
  }

  public override fun adapter(): Adapter<Data> = PreviousOccurrenceResponseAdapter.PreviousOccurrence.obj()

  /**
   * The root is named "data" and typed as the query root type. Its selections have to list the
   * same fields as OPERATION_DOCUMENT, or the compiled tree and the parsed Data will disagree.
   */
  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.Companion.type
    ).selections(
      selections = LeaderboardCurrentPlayer.selections
    )
    .build()
  }

  /**
   * This is null when the server returns null for ngpLeaderboard_previousOccurrence, for example
   * when there is no previous occurrence to report.
   */
  public data class Data(
    public val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?,
  ) : Query.Data

  /**
   * onNGPLeaderboard comes from the "... on NGPLeaderboard" inline fragment, so it is filled only
   * when __typename names that type.
   */
  public data class NgpLeaderboard_previousOccurrence(
    public val __typename: String,
    public val onNGPLeaderboard: OnNGPLeaderboard?,
  )

  public data class OnNGPLeaderboard(
    public val name: String,
    public val currentPlayerEntry: CurrentPlayerEntry?,
  )

  /**
   * leaderboardEntry carries the leaderboardEntry fragment: position, rank, statValueAsInt and the
   * player's public handle.
   */
  public data class CurrentPlayerEntry(
    public val __typename: String,
    public val leaderboardEntry: LeaderboardEntry?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "d068fab0-b2d3-43cc-8d78-37ed5c7d5096"

    /**
     * The getter rebuilds the string on every read. ${'$'} puts a literal dollar sign into the
     * text, so $leaderboardName reaches the server as a GraphQL variable and is not treated as a
     * Kotlin template. The two fragments are appended after the operation because the operation
     * spreads them.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query LeaderboardCurrentPlayerEntryPrevOccurrence(${'$'}leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }"

    public const val OPERATION_NAME: String = "LeaderboardCurrentPlayerEntryPrevOccurrence"
  }
}
