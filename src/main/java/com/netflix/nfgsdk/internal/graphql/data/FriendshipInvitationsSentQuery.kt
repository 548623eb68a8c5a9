/*
 * Defines a GraphQL query, with no variables, for the friendship invitations the current player
 * has sent. Each invitation carries its creation time and the receiver's player fragment. The
 * companion holds the query text that document() returns. adapter() turns the response JSON into
 * the nested Data classes, and rootField() describes the same selections. Instances hold no state,
 * so all of them compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class FriendshipInvitationsSentQuery : Query<FriendshipInvitationsSentQuery.Data> {

  companion object {

    /**
     * Only the playerFields fragment is appended, which matches the single spread on receiver.
     */
    private val document: String = "query NgpFriendshipInvitationsSent { ngpCurrentPlayer { __typename ... on NGPCurrentPlayer { id friendshipSentInvitations { createdAt receiver { __typename ...playerFields } } } } }  fragment playerFields on NGPPlayer { id publicIdentity { handle { fullHandle } } profileIcon(input: { size: SQUARE_320 } ) { __typename ... on NGPPlayer_ProfileIcon { url } ... on NGPPlayer_ProfileIconUnavailableError { message } } }"

    fun queryDocument(): String {
      return document
    }
  }

  override fun document(): String {
    return queryDocument()
  }

  /**
   * Returns a fixed operation identifier that is identical for every instance.
   */
  override fun id(): String {
    return "491d7026-b6bf-4918-9e0c-bc76544691b3"
  }

  override fun name(): String = "NgpFriendshipInvitationsSent"

  /**
   * With no variables, equality rests only on the runtime class. hashCode uses the same class to
   * stay consistent with it.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null || other::class != this::class) return false
    return true
  }

  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  /**
   * Reads the data object through LeaderboardAdapters.CurrentPlayerAdapter, which obj() wraps so
   * it parses a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> {
    return LeaderboardAdapters.CurrentPlayerAdapter.obj()
  }

  /**
   * Builds a root field named data of the Query type, whose selections come from
   * CurrentPlayerSelections.SentInvitations.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type =
           QueryType.compiledType()
    ).selections(CurrentPlayerSelections.SentInvitations.selections())
        .build()
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This operation does not have variables
  }

  data class NgpCurrentPlayer(
    val __typename: String,
    val onNGPCurrentPlayer: OnNGPCurrentPlayer,
  )

  /**
   * ngpCurrentPlayer is null when the response carries no current player.
   */
  data class Data(
    val ngpCurrentPlayer: NgpCurrentPlayer?,
  ) : Query.Data

  /**
   * Holds the inline-fragment fields, which are the player id and the list of sent invitations.
   * The list may be empty.
   */
  data class OnNGPCurrentPlayer(
    val id: String,
    val friendshipSentInvitations: List<FriendshipSentInvitation>,
  )

  /**
   * The playerFields spread on receiver is exposed as a nested PlayerFields value.
   */
  data class Receiver(
    val __typename: String,
    val playerFields: PlayerFields,
  )

  /**
   * createdAt is held as Any and is non-null, so callers must convert it before use.
   */
  data class FriendshipSentInvitation(
    val createdAt: Any,
    val receiver: Receiver,
  )
}
