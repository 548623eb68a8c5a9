/*
 * Defines one Apollo GraphQL mutation: its operation text, a fixed id and name, how its single
 * input variable is written to JSON, and how the reply is read back into the nested Data classes.
 * When the request is sent, Apollo calls serializeVariables. It then parses the reply through the
 * adapter from adapter() into Data, whose addPlayerBlock holds the __typename and one nullable
 * field for each inline fragment in the document. rootField pairs the mutation root type with the
 * imported selection set. Every class compares, hashes and prints by value, so two mutations with
 * equal input are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AddPlayerBlockResponseAdapter as AddPlayerBlockMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputRequestVariablesAdapter as AddPlayerBlockMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.CpuMetricsCollector as AddPlayerBlockMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceEnd as AddPlayerBlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

/**
 * The only state is input, and equals, hashCode and toString all read it, so instances built from
 * equal inputs behave as the same key in hashed collections.
 */
class AddPlayerBlockMutation(
  val input: AddPlayerBlockInput,
) : Mutation<AddPlayerBlockMutation.Data> {
  /**
   * The id is a constant, so editing the text in Document does not change it.
   */
  override fun id(): String = "3f189ecc-5b41-4622-8394-08f8c12f4fa3"

  override fun document(): String = Document.document()

  override fun name(): String = "NgpPlayerPrivacyAddBlock"

  /**
   * withKeys is not passed on; the variables adapter receives this whole instance and reads input
   * from it.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withKeys: Boolean
  ) {
    AddPlayerBlockMutationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the field adapter so that it reads and writes the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = AddPlayerBlockMutationResponseAdapter.AddPlayerBlockField.obj()

  /**
   * The cast to CompiledType fails at run time if the imported type value is not a CompiledType.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = MutationType.type as CompiledType
    ).selections(AddPlayerBlockMutationSelections.selections()
    ).build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddPlayerBlockMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "NgpPlayerPrivacyAddBlockMutation(input=$input)"

  class Data(
    val addPlayerBlock: AddPlayerBlock,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (addPlayerBlock != other.addPlayerBlock) return false
      return true
    }

    override fun hashCode(): Int = addPlayerBlock.hashCode()

    override fun toString(): String = "Data(ngpPlayerPrivacy_addPlayerBlock=$addPlayerBlock)"
  }

  /**
   * The query selects __typename plus four inline fragments on different result types, and each
   * nullable field here holds the fields of one of those fragments.
   */
  class AddPlayerBlock(
    val typename: String,
    val addPlayerBlockSuccess: AddPlayerBlockSuccess?,
    val selfPlayerBlockError: SelfPlayerBlockError?,
    val duplicatePlayerBlockError: DuplicatePlayerBlockError?,
    val playerToBeBlockedNotFoundError: PlayerToBeBlockedNotFoundError?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AddPlayerBlock) return false
      if (typename != other.typename) return false
      if (addPlayerBlockSuccess != other.addPlayerBlockSuccess) return false
      if (selfPlayerBlockError != other.selfPlayerBlockError) return false
      if (duplicatePlayerBlockError != other.duplicatePlayerBlockError) return false
      if (playerToBeBlockedNotFoundError != other.playerToBeBlockedNotFoundError) return false
      return true
    }

    /**
     * This uses the 31-multiplier combine, and a null field adds 0; with all four branches null
     * the result is typename.hashCode() times 31 to the fourth power.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (addPlayerBlockSuccess?.hashCode() ?: 0)
      result = 31 * result + (selfPlayerBlockError?.hashCode() ?: 0)
      result = 31 * result + (duplicatePlayerBlockError?.hashCode() ?: 0)
      result = 31 * result + (playerToBeBlockedNotFoundError?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "NgpPlayerPrivacy_addPlayerBlock(__typename=$typename, onNGPPlayerPrivacy_AddPlayerBlockSuccess=$addPlayerBlockSuccess, onNGPPlayerPrivacy_SelfPlayerBlockError=$selfPlayerBlockError, onNGPPlayerPrivacy_DuplicatePlayerBlockError=$duplicatePlayerBlockError, onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError=$playerToBeBlockedNotFoundError)"
  }

  /**
   * blockedId is the only field the success fragment selects, and it may be null.
   */
  class AddPlayerBlockSuccess(
    val blockedId: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AddPlayerBlockSuccess) return false
      if (blockedId != other.blockedId) return false
      return true
    }

    override fun hashCode(): Int = blockedId?.hashCode() ?: 0

    override fun toString(): String =
        "OnNGPPlayerPrivacy_AddPlayerBlockSuccess(blockedId=$blockedId)"
  }

  /**
   * The three error classes each carry only a description, but the !is check makes a
   * SelfPlayerBlockError never equal to a DuplicatePlayerBlockError, even when both hold the same
   * text.
   */
  class SelfPlayerBlockError(
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SelfPlayerBlockError) return false
      if (description != other.description) return false
      return true
    }

    override fun hashCode(): Int = description?.hashCode() ?: 0

    override fun toString(): String = "OnNGPPlayerPrivacy_SelfPlayerBlockError(description=$description)"
  }

  class DuplicatePlayerBlockError(
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DuplicatePlayerBlockError) return false
      if (description != other.description) return false
      return true
    }

    override fun hashCode(): Int = description?.hashCode() ?: 0

    override fun toString(): String =
        "OnNGPPlayerPrivacy_DuplicatePlayerBlockError(description=$description)"
  }

  /**
   * This error type is kept apart from the others, so callers can tell a missing target from a
   * duplicate or a self block by which field is non-null.
   */
  class PlayerToBeBlockedNotFoundError(
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PlayerToBeBlockedNotFoundError) return false
      if (description != other.description) return false
      return true
    }

    override fun hashCode(): Int = description?.hashCode() ?: 0

    override fun toString(): String =
        "OnNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError(description=$description)"
  }

  // GraphQL operation text sent for this mutation.
  object Document {
    /**
     * ${'$'} emits a literal dollar sign, so $input stays a GraphQL variable instead of becoming
     * Kotlin string interpolation; the fields selected here must match what the Data classes hold.
     */
    fun document(): String =
        "mutation NgpPlayerPrivacyAddBlock(${'$'}input: NGPPlayerPrivacy_AddPlayerBlockInput!) { ngpPlayerPrivacy_addPlayerBlock(input: ${'$'}input) { __typename ... on NGPPlayerPrivacy_AddPlayerBlockSuccess { blockedId } ... on NGPPlayerPrivacy_SelfPlayerBlockError { description } ... on NGPPlayerPrivacy_DuplicatePlayerBlockError { description } ... on NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError { description } } }"
  }
}
