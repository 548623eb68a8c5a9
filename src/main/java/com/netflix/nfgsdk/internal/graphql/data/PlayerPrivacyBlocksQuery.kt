/*
 * Describes a GraphQL query with no variables that fetches the current player's list of blocked
 * players, for running through the Apollo client. DOCUMENT asks for ngpCurrentPlayer and, when it
 * is an NGPCurrentPlayer, for its id and each block's creation time and blocked player.
 * MetricAdapters.CurrentPlayerAdapter parses the reply into Data, and
 * CurrentPlayerBlocksSelections.root supplies the matching compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.MetricAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerBlocksSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as NGPQuery

class PlayerPrivacyBlocksQuery() : Query<PlayerPrivacyBlocksQuery.Data> {

  // The query has no variables, so all instances are equal.
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Comparing classes rather than using is means only instances of exactly this class are equal to
   * one another.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == this::class
  }

  override fun id() = "e8a43778-732f-44f7-b5ef-5a4a03559858"

  /**
   * Matches the operation name written inside DOCUMENT.
   */
  override fun name() = "NgpPlayerPrivacyBlocks"

  @kotlin.Suppress("REDUNDANT_PROJECTION")
  override fun document() = DOCUMENT

  @kotlin.Suppress("REDUNDANT_PROJECTION")
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = NGPQuery.type
    ).selections(
      CurrentPlayerBlocksSelections.root
    ).build()

  @kotlin.Suppress("REDUNDANT_PROJECTION")
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // No variables to write.
  }

  @kotlin.Suppress("REDUNDANT_PROJECTION")
  override fun adapter(): Adapter<Data> = MetricAdapters.CurrentPlayerAdapter.obj()

  data class Data(
    val ngpCurrentPlayer: NgpCurrentPlayer?
  ) : Query.Data

  /**
   * currentPlayerFields holds the fields selected by the ... on NGPCurrentPlayer fragment in
   * DOCUMENT.
   */
  data class NgpCurrentPlayer(
    val __typename: String,
    val currentPlayerFields: CurrentPlayerFields
  )

  data class CurrentPlayerFields(
    val id: String,
    val blocks: List<Block>
  )

  /**
   * createdAt is typed Any, so its value is whatever the adapter reads for that field.
   */
  data class Block(
    val createdAt: Any,
    val player: Player
  )

  /**
   * playerFields reuses the shared PlayerFields fragment class for the blocked player.
   */
  data class Player(
    val __typename: String,
    val playerFields: PlayerFields
  )

  companion object {
    /**
     * The playerFields fragment text follows the query because player spreads ...playerFields.
     * Within that fragment, profileIcon is requested at size SQUARE_320 and yields either an icon
     * url or an unavailable-error message.
     */
    val DOCUMENT: String
      get() = (
        "query NgpPlayerPrivacyBlocks { ngpCurrentPlayer { __typename ... on NGPCurrentPlayer { id blocks { createdAt player { __typename ...playerFields } } } } }  " +
        "fragment playerFields on NGPPlayer { id publicIdentity { handle { fullHandle } } profileIcon(input: { size: SQUARE_320 } ) { __typename ... on NGPPlayer_ProfileIcon { url } ... on NGPPlayer_ProfileIconUnavailableError { message } } }"
      )
  }
}
