/*
 * Defines a GraphQL query for the Apollo runtime that fetches the player-centric entries of the
 * previous occurrence of a named leaderboard. The client sends the text in OPERATION_DOCUMENT
 * along with the leaderboardName and maxEntries variables, which serializeVariables writes. The
 * reply is parsed by the adapter from adapter() into the nested Data classes, and rootField()
 * supplies the matching selection tree. Every level below Data is nullable, so any step in the
 * chain can come back empty.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.c.CpuFrequencyMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.PreviousLeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as RootQuery

data class LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(
  val leaderboardName: String,
  val maxEntries: Int,
) : Query<LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.Data> {
  /**
   * The id is a fixed literal that ignores the constructor arguments, so every instance reports
   * the same id whatever leaderboard or size it asks for.
   */
  override fun id(): String = "cf7add7d-4045-43cf-9fc9-0a1a5d37b9bc"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LeaderboardPlayerCenteredEntriesPrevOccurrence"

  override fun adapter(): Adapter<Data> = LeaderboardAdapters.PreviousOccurrenceAdapter.obj()

  override fun rootField(): CompiledField {
    // The root field is named data and typed as the query root, with the selections for the
    // previous-occurrence field attached beneath it.
    val builder = CompiledField.Builder("data",
        RootQuery.type()).selections(PreviousLeaderboardSelections.previousOccurrenceSelections)
    return builder.build()
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only the writer, this query instance and the scalar adapters are passed on; the
    // withDefaultValues flag is not forwarded.
    CpuFrequencyMetricsCollector.writeTo(writer, this, customScalarAdapters)
  }

  data class Data(
    val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?,
  ) : Query.Data

  /**
   * onNGPLeaderboard holds the fields of the inline fragment on NGPLeaderboard and is null when
   * the returned __typename does not match that type.
   */
  data class NgpLeaderboard_previousOccurrence(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  )

  data class OnNGPLeaderboard(
    val name: String,
    val playerCentricEntries: PlayerCentricEntries?,
  )

  /**
   * leaderboardEntries carries the spread fragment, which has the page info plus, for each edge,
   * the position, rank, statValueAsInt and the player's public handle.
   */
  data class PlayerCentricEntries(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries?,
  )

  companion object {
    /**
     * The operation differs from the current-occurrence query only in its name and root field;
     * $leaderboardName picks the leaderboard, and $maxEntries caps playerCentricEntries.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LeaderboardPlayerCenteredEntriesPrevOccurrence(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }
}
