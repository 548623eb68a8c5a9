/*
 * Defines a GraphQL query with no variables that fetches the current player's friendships, each
 * with its createdAt and readAt values and the friend's player and presence fields. Apollo sends
 * the text from document() or the fixed id(), and reads the response through adapter(). The
 * adapter builds the nested classes in order: Data, NgpCurrentPlayer, OnNGPCurrentPlayer,
 * Friendship, Player.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlayerFriendshipsAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class NgpFriendshipFriendsQuery : Query<NgpFriendshipFriendsQuery.Data> {
  override fun adapter(): Adapter<Data> = CurrentPlayerFriendshipsAdapters.DataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  // The query has no variables, so any two instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

  /**
   * Returns the class's hash so that every instance, all of them equal under equals, gets the same
   * hash code.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = "b0fd3c23-aaf7-4318-b2e0-e8ee906fda08"

  override fun name(): String = "NgpFriendshipFriends"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // No variables to write.
  }

  /**
   * The root field is named "data", has the query root type and takes its child selections from
   * CurrentPlayerSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type()
    )
      .selections(selections = CurrentPlayerSelections.currentPlayerSelections)
      .build()

  data class Data(
    val ngpCurrentPlayer: NgpCurrentPlayer?,
  ) : Query.Data

  data class NgpCurrentPlayer(
    val __typename: String,
    val onNGPCurrentPlayer: OnNGPCurrentPlayer,
  )

  data class OnNGPCurrentPlayer(
    val id: String,
    val friendships: List<Friendship>,
  )

  /**
   * createdAt and readAt are typed Any because no Kotlin type is mapped for their scalar, and
   * readAt may be null.
   */
  data class Friendship(
    val createdAt: Any,
    val readAt: Any?,
    val player: Player,
  )

  data class Player(
    val __typename: String,
    val playerFields: PlayerFields,
    val presenceFields: PresenceFields,
  )

  companion object {
    /**
     * Holds the operation together with the playerFields and presenceFields fragments it spreads.
     * The profile icon resolves either to a url or to an error message.
     */
    val OPERATION_DOCUMENT: String
      get() = "query NgpFriendshipFriends { ngpCurrentPlayer { __typename ... on NGPCurrentPlayer { id friendships { createdAt readAt player { __typename ...playerFields ...presenceFields } } } } }  fragment playerFields on NGPPlayer { id publicIdentity { handle { fullHandle } } profileIcon(input: { size: SQUARE_320 } ) { __typename ... on NGPPlayer_ProfileIcon { url } ... on NGPPlayer_ProfileIconUnavailableError { message } } }  fragment presenceFields on NGPPlayer { presence { status app { game { gameId title } } activeAt } }"
  }
}
