/*
 * Describes a GraphQL mutation that accepts a friendship invitation, with the input object as its
 * only state. The variables adapter writes that input as the required $input variable. The
 * response adapter reads the result into NgpFriendship_acceptInvitation. That result carries
 * __typename plus one nullable field for each of the five inline fragments in OPERATION_DOCUMENT:
 * one success case and four error cases. A caller tells the outcome apart by checking __typename
 * or which fragment field is non-null. Equality and hashing use only input.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AcceptInvitationMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AcceptInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.WifiConnection as NGPFriendship_AcceptInvitationInput
import java.io.IOException

class NgpFriendshipAcceptInvitationMutation(
  val input: NGPFriendship_AcceptInvitationInput
) : Mutation<NgpFriendshipAcceptInvitationMutation.Data> {
  /**
   * The identifier is a fixed constant, so it is the same for every input.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The adapter gets this instance and serializes its input under the variable name input.
    InputMutationVariablesAdapter.writeInput(writer, this, customScalarAdapters)
  }

  /**
   * obj() turns the generated object adapter into an Adapter<Data> that reads one JSON object.
   */
  override fun adapter(): Adapter<Data> = AcceptInvitationMutation_ResponseAdapter.AcceptInvitationAdapter.obj()

  /**
   * The root field "data" is typed as the mutation type. Its selections follow the five inline
   * fragments listed in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.compiledType()
  ).selections(
    selections = AcceptInvitationSelections.acceptInvitation
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpFriendshipAcceptInvitationMutation) return false
    // Two mutations are equal exactly when their inputs are equal, so equality depends on the
    // input type's own equals.
    if (input != other.input) return false
    return true
  }

  override
  fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String =
      "NgpFriendshipAcceptInvitationMutation(input=$input)"

  /**
   * This field is non-nullable, matching the document, where the mutation field has no nullable
   * marker on the response side.
   */
  data class Data(
    val ngpFriendship_acceptInvitation: NgpFriendship_acceptInvitation
  ) : Mutation.Data

  /**
   * Each on* field is filled only when __typename names that fragment's type. A success result
   * therefore leaves all four error fields null.
   */
  data class NgpFriendship_acceptInvitation(
    val __typename: String,
    val onNGPFriendship_AcceptInvitationSuccess: OnNGPFriendship_AcceptInvitationSuccess?,
    val onNGPFriendship_InvitationNotFoundError: OnNGPFriendship_InvitationNotFoundError?,
    val onNGPFriendship_AcceptInvitationError: OnNGPFriendship_AcceptInvitationError?,
    val onNGPFriendship_CurrentPlayerFriendshipLimitError:
        OnNGPFriendship_CurrentPlayerFriendshipLimitError?,
    val onNGPFriendship_AssociatedPlayerFriendshipLimitError:
        OnNGPFriendship_AssociatedPlayerFriendshipLimitError?
  )

  /**
   * senderId is the only data a successful accept returns, and it may still be null.
   */
  data class OnNGPFriendship_AcceptInvitationSuccess(
    val senderId: String?
  )

  /**
   * Every error fragment selects only description, so the error types differ solely by which field
   * is set.
   */
  data class OnNGPFriendship_InvitationNotFoundError(
    val description: String?
  )

  data class OnNGPFriendship_AcceptInvitationError(
    val description: String?
  )

  data class OnNGPFriendship_CurrentPlayerFriendshipLimitError(
    val description: String?
  )

  data class OnNGPFriendship_AssociatedPlayerFriendshipLimitError(
    val description: String?
  )

  companion object {
    const val OPERATION_ID: String = "8f996549-3032-4f2f-b8c3-37a8163317e8"

    /**
     * The getter returns a new string on each access, and the escaped dollar signs keep $input as
     * literal GraphQL text.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation NgpFriendshipAcceptInvitation(\$input: NGPFriendship_AcceptInvitationInput!) { ngpFriendship_acceptInvitation(input: \$input) { __typename ... on NGPFriendship_AcceptInvitationSuccess { senderId } ... on NGPFriendship_InvitationNotFoundError { description } ... on NGPFriendship_AcceptInvitationError { description } ... on NGPFriendship_CurrentPlayerFriendshipLimitError { description } ... on NGPFriendship_AssociatedPlayerFriendshipLimitError { description } } }"

    const val OPERATION_NAME: String = "NgpFriendshipAcceptInvitation"
  }
}
