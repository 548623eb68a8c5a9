/*
 * Defines the Apollo GraphQL mutation that rejects a friendship invitation, with one input object
 * as its only variable. Apollo's runtime reads id, document and name to send the operation. It
 * calls serializeVariables to write the input through RejectInvitationMutation_VariablesAdapter
 * and parses the reply with the Data adapter from RejectInvitationMutation_ResponseAdapter. Data
 * wraps one NgpFriendshipRejectInvitation, whose __typename names which of three nullable branch
 * objects applies. rootField links the reply to the selection tree in
 * RejectInvitationMutationSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RejectInvitationMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RejectInvitationMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RejectInvitationMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingEnvelope as RejectInvitationInput

/**
 * Equality and hashing depend only on input, so two instances built from equal inputs are
 * interchangeable as map or set keys.
 */
class RejectInvitationMutation(
  val input: RejectInvitationInput
) : Mutation<RejectInvitationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter receives this whole instance and reads input from it; the document
   * declares that variable as the non-null $input.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    RejectInvitationMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object, and that adapter builds
   * the Data tree declared below.
   */
  override fun adapter(): Adapter<Data> = RejectInvitationMutation_ResponseAdapter.Data.obj()

  /**
   * Builds a synthetic root field named data, typed by MutationType's compiled type, whose
   * children come from rootSelections(); the runtime walks this tree alongside the parsed
   * response.
   */
  override fun rootField(): CompiledField {
    val _context = RejectInvitationMutationSelections
    return CompiledField.Builder(
        name = "data",
        type = MutationType.Companion.compiledType()
      )
      .selections(_context.rootSelections())
      .build()
  }

  override fun toString(): String = "NgpFriendshipRejectInvitationMutation(input=$input)"

  override fun hashCode(): Int = input.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RejectInvitationMutation) return false
    if (input != other.input) return false
    return true
  }

  /**
   * The result field is non-null, so a Data instance can never hold a missing
   * ngpFriendship_rejectInvitation.
   */
  class Data(
    val ngpFriendshipRejectInvitation: NgpFriendshipRejectInvitation
  ) : Mutation.Data {
    override fun toString(): String = "Data(ngpFriendship_rejectInvitation=$ngpFriendshipRejectInvitation)"

    override fun hashCode(): Int {
      var result = ngpFriendshipRejectInvitation.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpFriendshipRejectInvitation != other.ngpFriendshipRejectInvitation) return false
      return true
    }
  }

  /**
   * Mirrors the three inline fragments of the document; each on* field is nullable because only a
   * result whose type matches that fragment carries its fields.
   */
  class NgpFriendshipRejectInvitation(
    val __typename: kotlin.String,
    val onRejectInvitationSuccess: OnRejectInvitationSuccess?,
    val onInvitationNotFoundError: OnInvitationNotFoundError?,
    val onRejectInvitationError: OnRejectInvitationError?
  ) {
    override fun toString(): String = "NgpFriendship_rejectInvitation(__typename=$__typename, onNGPFriendship_RejectInvitationSuccess=$onRejectInvitationSuccess, onNGPFriendship_InvitationNotFoundError=$onInvitationNotFoundError, onNGPFriendship_RejectInvitationError=$onRejectInvitationError)"

    /**
     * Null branches count as 0, so with only the success branch set the hash is 31*(31*(31*t + s)
     * + 0) + 0, where t and s are the typename and success hashes.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onRejectInvitationSuccess?.hashCode() ?: 0)
      result = 31 * result + (onInvitationNotFoundError?.hashCode() ?: 0)
      result = 31 * result + (onRejectInvitationError?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpFriendshipRejectInvitation) return false
      if (__typename != other.__typename) return false
      if (onRejectInvitationSuccess != other.onRejectInvitationSuccess) return false
      if (onInvitationNotFoundError != other.onInvitationNotFoundError) return false
      if (onRejectInvitationError != other.onRejectInvitationError) return false
      return true
    }
  }

  /**
   * senderId is nullable, and Kotlin's Any?.hashCode returns 0 for null, so hashCode is defined
   * for every instance.
   */
  class OnRejectInvitationSuccess(
    val senderId: kotlin.String?
  ) {
    override fun toString(): String = "OnNGPFriendship_RejectInvitationSuccess(senderId=$senderId)"

    override fun hashCode(): Int {
      var result = senderId.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnRejectInvitationSuccess) return false
      if (senderId != other.senderId) return false
      return true
    }
  }

  /**
   * Same shape as OnRejectInvitationError but a distinct type, so equals never matches an instance
   * of the other, even when the descriptions are equal.
   */
  class OnInvitationNotFoundError(
    val description: kotlin.String?
  ) {
    override fun toString(): String = "OnNGPFriendship_InvitationNotFoundError(description=$description)"

    override fun hashCode(): Int {
      var result = description.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnInvitationNotFoundError) return false
      if (description != other.description) return false
      return true
    }
  }

  class OnRejectInvitationError(
    val description: kotlin.String?
  ) {
    override fun toString(): String = "OnNGPFriendship_RejectInvitationError(description=$description)"

    override fun hashCode(): Int {
      var result = description.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnRejectInvitationError) return false
      if (description != other.description) return false
      return true
    }
  }

  /**
   * id(), document() and name() return these values; the operation ID is an opaque identifier the
   * runtime can send with or in place of the document text.
   */
  companion object {
    /**
     * A getter rather than a const, so the string is produced on each read; the escaped \$ keeps
     * $input as a GraphQL variable instead of Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation NgpFriendshipRejectInvitation(\$input: NGPFriendship_RejectInvitationInput!) { ngpFriendship_rejectInvitation(input: \$input) { __typename ... on NGPFriendship_RejectInvitationSuccess { senderId } ... on NGPFriendship_InvitationNotFoundError { description } ... on NGPFriendship_RejectInvitationError { description } } }"

    const val OPERATION_ID: String = "a86a4fd4-1bf0-4e16-8bcf-a5628cf6f410"

    const val OPERATION_NAME: String = "NgpFriendshipRejectInvitation"
  }
}
