/*
 * Defines a GraphQL query, with no variables, for the friendship invitations the current player
 * has received. Each invitation carries its timestamps and the sender's player, presence,
 * social-evidence and block fragments. The companion holds the query text that document() returns.
 * adapter() parses the response JSON into the nested Data classes, and rootField() describes the
 * same selection tree. Instances hold no state, so all of them compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ReceivedInvitationsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields
import com.netflix.nfgsdk.internal.graphql.data.selections.ReceivedInvitationsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as QueryType

class FriendshipInvitationsReceivedQuery : Query<FriendshipInvitationsReceivedQuery.Data> {

  companion object {

    /**
     * The text joins the operation with the four fragment definitions that the sender spreads
     * reference. Under GraphQL validation, every fragment named in a spread must be defined in the
     * same document, or the document is rejected.
     */
    private val document: String = "query NgpFriendshipInvitationsReceived { ngpCurrentPlayer { __typename ... on NGPCurrentPlayer { id friendshipReceivedInvitations { createdAt readAt sender { __typename ...playerFields ...presenceFields ...socialEvidenceFields ...blockFields } } } } }  fragment playerFields on NGPPlayer { id publicIdentity { handle { fullHandle } } profileIcon(input: { size: SQUARE_320 } ) { __typename ... on NGPPlayer_ProfileIcon { url } ... on NGPPlayer_ProfileIconUnavailableError { message } } }  fragment presenceFields on NGPPlayer { presence { status app { game { gameId title } } activeAt } }  fragment socialEvidenceFields on NGPPlayer { socialEvidence { type } }  fragment blockFields on NGPPlayer { block { status createdAt } }"

    fun queryDocument(): String {
      return document
    }
  }

  override fun document(): String {
    return queryDocument()
  }

  /**
   * Returns a fixed identifier for the operation that is the same for every instance.
   */
  override fun id(): String {
    return "d94192ee-594b-49f1-a35f-97cc748d592e"
  }

  override fun name(): String = "NgpFriendshipInvitationsReceived"

  /**
   * The query has no variables, so any two instances are interchangeable and equality depends only
   * on the runtime class. hashCode below uses the same class, so equal objects hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null || other::class != this::class) return false
    return true
  }

  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  /**
   * Parses the response's data object into Data through the response adapter's
   * CurrentPlayerFieldAdapter. obj() wraps that adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> {
    return ReceivedInvitationsResponseAdapter.CurrentPlayerFieldAdapter.obj()
  }

  /**
   * Describes the response root as a field named data of the Query type, with selections that
   * mirror the query text.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type =
           QueryType.compiledType()
    ).selections(ReceivedInvitationsSelections.currentPlayerSelections)
        .build()
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This operation does not have variables
  }

  /**
   * createdAt and readAt are held as Any, so callers must convert them before use. readAt can be
   * null, but createdAt cannot.
   */
  data class FriendshipReceivedInvitation(
    val createdAt: Any,
    val readAt: Any?,
    val sender: Sender,
  )

  /**
   * __typename carries the concrete type the server returned. onNGPCurrentPlayer holds the
   * inline-fragment fields and is declared non-null.
   */
  data class NgpCurrentPlayer(
    val __typename: String,
    val onNGPCurrentPlayer: OnNGPCurrentPlayer,
  )

  /**
   * ngpCurrentPlayer is null when the response has no current player.
   */
  data class Data(
    val ngpCurrentPlayer: NgpCurrentPlayer?,
  ) : Query.Data

  /**
   * Each fragment spread on sender becomes its own field, so sender data is read as
   * sender.playerFields, sender.presenceFields and so on.
   */
  data class Sender(
    val __typename: String,
    val playerFields: PlayerFields,
    val presenceFields: PresenceFields,
    val socialEvidenceFields: SocialEvidenceFields,
    val blockFields: BlockFields,
  )

  /**
   * Holds the player id and the received invitations. The list may be empty.
   */
  data class OnNGPCurrentPlayer(
    val id: String,
    val friendshipReceivedInvitations: List<FriendshipReceivedInvitation>,
  )
}
