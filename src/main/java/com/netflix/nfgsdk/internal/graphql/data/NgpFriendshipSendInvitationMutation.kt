package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SendInvitationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SendInvitationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.SendInvitationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_SendInvitationInput
import java.io.IOException

/**
 * input is required because the document declares it as non-null
 * (NGPFriendship_SendInvitationInput!).
 */
data class NgpFriendshipSendInvitationMutation(
  val input: NGPFriendship_SendInvitationInput
) : Mutation<NgpFriendshipSendInvitationMutation.Data> {

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must equal the operation name inside OPERATION_DOCUMENT.
   */
  override fun name(): String = "NgpFriendshipSendInvitation"

  /**
   * Fixed operation id, used in place of the document when persisted queries are in use. Change it
   * whenever OPERATION_DOCUMENT changes, or the server may run a different operation.
   */
  override fun id(): String = "d5c87ce7-ea34-410d-977f-391e6fbee7a3"

  override fun adapter(): Adapter<Data> = SendInvitationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationType.type)
      .selections(SendInvitationSelections.root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    // withDefaults is not passed on; the variables adapter writes only input.
    SendInvitationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  data class Data(
    val ngpFriendship_sendInvitation: NgpFriendship_sendInvitation
  ) : Mutation.Data

  // Result of the mutation; the on* member matching __typename is set, the others are null.
  data class NgpFriendship_sendInvitation(
    val __typename: String,
    val onNGPFriendship_SendInvitationSuccess: OnNGPFriendship_SendInvitationSuccess?,
    val onNGPFriendship_DuplicateInvitationError: OnNGPFriendship_DuplicateInvitationError?,
    val onNGPFriendship_FriendshipAlreadyExistsError: OnNGPFriendship_FriendshipAlreadyExistsError?,
    val onNGPFriendship_SendInvitationError: OnNGPFriendship_SendInvitationError?,
    val onNGPFriendship_CurrentPlayerFriendshipLimitError: OnNGPFriendship_CurrentPlayerFriendshipLimitError?,
    val onNGPFriendship_AssociatedPlayerFriendshipLimitError: OnNGPFriendship_AssociatedPlayerFriendshipLimitError?
  )

  /**
   * receiverId may be null even on success.
   */
  data class OnNGPFriendship_SendInvitationSuccess(
    val receiverId: String?
  )

  data class OnNGPFriendship_DuplicateInvitationError(
    val description: String?
  )

  data class OnNGPFriendship_FriendshipAlreadyExistsError(
    val description: String?
  )

  data class OnNGPFriendship_SendInvitationError(
    val description: String?
  )

  data class OnNGPFriendship_CurrentPlayerFriendshipLimitError(
    val description: String?
  )

  data class OnNGPFriendship_AssociatedPlayerFriendshipLimitError(
    val description: String?
  )

  companion object {
    /**
     * The ${'$'} escapes keep a literal $input in the raw string instead of starting a Kotlin
     * template. Each "... on" fragment here must match an on* member of
     * NgpFriendship_sendInvitation and the response adapter, or that result type parses with its
     * member left null.
     */
    val OPERATION_DOCUMENT: String =
        """mutation NgpFriendshipSendInvitation(${'$'}input: NGPFriendship_SendInvitationInput!) { ngpFriendship_sendInvitation(input: ${'$'}input) { __typename ... on NGPFriendship_SendInvitationSuccess { receiverId } ... on NGPFriendship_DuplicateInvitationError { description } ... on NGPFriendship_FriendshipAlreadyExistsError { description } ... on NGPFriendship_SendInvitationError { description } ... on NGPFriendship_CurrentPlayerFriendshipLimitError { description } ... on NGPFriendship_AssociatedPlayerFriendshipLimitError { description } } }"""
  }
}
