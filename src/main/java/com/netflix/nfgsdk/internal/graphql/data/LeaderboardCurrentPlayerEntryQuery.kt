/*
 * Defines the Apollo GraphQL query that fetches the current player's entry on one named
 * leaderboard. The client sends document(), name() and id(), and serializeVariables() writes
 * $leaderboardName. adapter() parses the reply into the nested Data classes, and rootField()
 * supplies the selection tree. The result nests as ngpLeaderboard, then its NGPLeaderboard branch,
 * then currentPlayerEntry, and every level is nullable.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardNameAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardEntrySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType
import java.io.IOException

/**
 * Equality and hashCode depend only on leaderboardName, since it is the only constructor property.
 */
data class LeaderboardCurrentPlayerEntryQuery(
  val leaderboardName: String
) : Query<LeaderboardCurrentPlayerEntryQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LeaderboardCurrentPlayerEntry"

  /**
   * This is a fixed identifier for the operation text and does not change with leaderboardName.
   */
  override fun id(): String = "d760c83b-08f3-49bb-be0e-631a207a23ee"

  @Suppress("UNCHECKED_CAST")
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writing $leaderboardName is delegated to LeaderboardNameAdapter, which receives this whole
    // query object.
    LeaderboardNameAdapter.toJson(writer, this,
        customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = LeaderboardAdapters.LeaderboardFieldAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    QueryType.type
  ).selections(LeaderboardEntrySelections.selections)
      .build()

  /**
   * Holds the leaderboardEntry fragment (position, rank, statValueAsInt and player), which is
   * nullable in this model.
   */
  data class CurrentPlayerEntry(
    val __typename: String,
    val leaderboardEntry: LeaderboardEntry?
  )

  /**
   * onNGPLeaderboard maps to the "... on NGPLeaderboard" inline fragment, so only __typename is
   * guaranteed.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  )

  data class OnNGPLeaderboard(
    val name: String,
    val currentPlayerEntry: CurrentPlayerEntry?
  )

  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data

  companion object {
    /**
     * The fragments follow the operation because GraphQL needs every spread fragment defined in
     * the same document. leaderboardEntry itself spreads publicUser, so both must stay.
     */
    val OPERATION_DOCUMENT: String
      get() = "query LeaderboardCurrentPlayerEntry(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValueAsInt player { __typename ...publicUser } }"
  }
}
