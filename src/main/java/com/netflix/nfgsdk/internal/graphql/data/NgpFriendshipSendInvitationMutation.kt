/*
 * Describes the NgpFriendshipSendInvitation GraphQL mutation to the Apollo runtime. An instance
 * holds only the input value. Apollo sends OPERATION_DOCUMENT together with the variables that
 * serializeVariables writes, then reads the reply through the adapter into Data. rootField lays
 * out the same selections as compiled fields under "data". The nested result classes mirror the
 * six inline fragments in the document.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SendInvitationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.SendInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.DebugEvent as NGPFriendship_SendInvitationInput
import java.io.IOException

data class NgpFriendshipSendInvitationMutation(
  val input: NGPFriendship_SendInvitationInput
) : Mutation<NgpFriendshipSendInvitationMutation.Data> {

  /**
   * Every instance returns the same companion constant, so only the serialized input differs
   * between requests.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NgpFriendshipSendInvitation"

  /**
   * Fixed identifier, the same for every instance whatever the input.
   */
  override fun id(): String = "d5c87ce7-ea34-410d-977f-391e6fbee7a3"

  /**
   * obj() wraps the adapter as an object adapter for the response's JSON object, and field parsing
   * is left to SendInvitationResponseAdapter.
   */
  override fun adapter(): Adapter<Data> = SendInvitationResponseAdapter.SendInvitationAdapter.obj()

  /**
   * SendInvitationSelections supplies the selections, which are expected to match the fields asked
   * for in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationType.type)
      .selections(SendInvitationSelections.selections())
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    // Passes this so the adapter can read input. Any IOException from the writer propagates to
    // Apollo.
    InputOperationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * Top-level response object. sendInvitation is non-null, so a reply without that field cannot
   * map to Data.
   */
  data class Data(
    val sendInvitation: SendInvitationResult
  ) : Mutation.Data

  // Result of the mutation; the on* member matching __typename is set, the others are null.
  data class SendInvitationResult(
    val __typename: String,
    val asSendInvitationSuccess: SendInvitationSuccess?,
    val asDuplicateInvitationError: DuplicateInvitationError?,
    val asFriendshipAlreadyExistsError: FriendshipAlreadyExistsError?,
    val asSendInvitationError: SendInvitationError?,
    val asCurrentPlayerFriendshipLimitError: CurrentPlayerFriendshipLimitError?,
    val asAssociatedPlayerFriendshipLimitError: AssociatedPlayerFriendshipLimitError?
  )

  /**
   * receiverId is nullable, so a success may still carry no receiver.
   */
  data class SendInvitationSuccess(
    val receiverId: String?
  )

  /**
   * This and the other four error types hold only a nullable description. Callers tell them apart
   * by which field of SendInvitationResult is non-null.
   */
  data class DuplicateInvitationError(
    val description: String?
  )

  data class FriendshipAlreadyExistsError(
    val description: String?
  )

  data class SendInvitationError(
    val description: String?
  )

  data class CurrentPlayerFriendshipLimitError(
    val description: String?
  )

  data class AssociatedPlayerFriendshipLimitError(
    val description: String?
  )

  companion object {
    /**
     * Raw string in which ${'$'} yields a literal dollar, so $input reaches the server instead of
     * being read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String =
        """mutation NgpFriendshipSendInvitation(${'$'}input: NGPFriendship_SendInvitationInput!) { ngpFriendship_sendInvitation(input: ${'$'}input) { __typename ... on NGPFriendship_SendInvitationSuccess { receiverId } ... on NGPFriendship_DuplicateInvitationError { description } ... on NGPFriendship_FriendshipAlreadyExistsError { description } ... on NGPFriendship_SendInvitationError { description } ... on NGPFriendship_CurrentPlayerFriendshipLimitError { description } ... on NGPFriendship_AssociatedPlayerFriendshipLimitError { description } } }"""
  }
}
