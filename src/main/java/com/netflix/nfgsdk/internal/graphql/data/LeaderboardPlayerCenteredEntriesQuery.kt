/*
 * Defines a GraphQL query for the Apollo runtime that fetches the player-centric entries of the
 * current occurrence of a named leaderboard. serializeVariables writes the leaderboardName and
 * maxEntries variables next to the text in OPERATION_DOCUMENT. The reply is then read by the
 * adapter from adapter() into the nested Data classes, following the selections built in
 * rootField(). A missing leaderboard, a non-matching type or missing entries each show up as null
 * at the matching level.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as RootQuery

data class LeaderboardPlayerCenteredEntriesQuery(
  val leaderboardName: String,
  val maxEntries: Int,
) : Query<LeaderboardPlayerCenteredEntriesQuery.Data> {
  /**
   * This literal id is shared by all instances whatever their arguments, and it differs from the
   * id of the previous-occurrence query.
   */
  override fun id(): String = "3e4f8202-8b1b-4520-8ac3-4664de8cd310"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LeaderboardPlayerCenteredEntries"

  override fun adapter(): Adapter<Data> = LeaderboardQueryResponseAdapter.LeaderboardDataAdapter.obj()

  override fun rootField(): CompiledField {
    // The builder produces a root field called data of the query root type, whose children come
    // from the ngpLeaderboard selections nested under PlayerCentricEntries.
    val builder = CompiledField.Builder("data",
        RootQuery.type()).selections(LeaderboardSelections.PlayerCentricEntries.ngpLeaderboardSelections)
    return builder.build()
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Variable writing is handed to LeaderboardAdapters along with this instance and the scalar
    // adapters; withDefaultValues is not passed.
    LeaderboardAdapters.serializeVariables(writer, this, customScalarAdapters)
  }

  data class Data(
    val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data

  /**
   * __typename is always present, but onNGPLeaderboard is filled only when that typename is
   * NGPLeaderboard, so other types yield null here.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  )

  data class OnNGPLeaderboard(
    val name: String,
    val playerCentricEntries: PlayerCentricEntries?,
  )

  /**
   * This is the connection object returned for maxEntries; its fragment holds the paging info and
   * the edges of ranked entries with player handles.
   */
  data class PlayerCentricEntries(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries?,
  )

  companion object {
    /**
     * The root field here is ngpLeaderboard rather than ngpLeaderboard_previousOccurrence; the
     * four fragment definitions match the other query's text.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LeaderboardPlayerCenteredEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }
}
