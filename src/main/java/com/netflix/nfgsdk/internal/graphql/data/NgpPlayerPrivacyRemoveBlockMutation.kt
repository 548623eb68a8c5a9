/*
 * Defines the Apollo mutation that removes a player block for a given input, along with the
 * immutable classes its response is parsed into. Apollo writes the input through
 * InputOperationVariablesAdapter, sends OPERATION_DOCUMENT, and reads the result through the
 * adapter from adapter() into Data. Data always holds a RemovePlayerBlock, whose __typename and
 * two nullable fields mirror the success and block-not-found branches selected in the mutation
 * text. Equality, hashing and toString are written by hand over each class's fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.InputOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RemovePlayerBlockMutationResponseAdapter as NgpPlayerPrivacyRemoveBlockMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerRowPresented as NGPPlayerPrivacy_RemovePlayerBlockInput

/**
 * input is the only state and cannot be null, matching the required
 * NGPPlayerPrivacy_RemovePlayerBlockInput! variable.
 */
class NgpPlayerPrivacyRemoveBlockMutation(
  public val input: NGPPlayerPrivacy_RemovePlayerBlockInput
) : Mutation<NgpPlayerPrivacyRemoveBlockMutation.Data> {
  public override fun adapter(): Adapter<Data> =
      NgpPlayerPrivacyRemoveBlockMutationResponseAdapter.RemovePlayerBlockAdapter.obj()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Hands this mutation to InputOperationVariablesAdapter to write input. The written name must
    // match $input in OPERATION_DOCUMENT.
    InputOperationVariablesAdapter.writeInput(writer, this, customScalarAdapters)
  }

  public override fun name(): String = "NgpPlayerPrivacyRemoveBlock"

  public override fun id(): String = "57daddb0-abe2-422d-8934-be535b09360a"

  /**
   * Builds the root field named data, typed with the mutation root type from MutationType, with
   * its selections taken from RemovePlayerBlockSelections.
   */
  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = MutationType.Companion.compiledType()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.selections.RemovePlayerBlockSelections.selections()).build()
  }

  /**
   * Two mutations are equal exactly when their inputs are equal, and hashCode hashes only input to
   * stay consistent with this.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpPlayerPrivacyRemoveBlockMutation) return false
    if (input != other.input) return false
    return true
  }

  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = "NgpPlayerPrivacyRemoveBlockMutation(input=$input)"

  /**
   * Holds the description selected in the not-found branch. A null description hashes to 0 through
   * Kotlin's Any?.hashCode extension.
   */
  public class PlayerBlockNotFoundError(
    public val description: String?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PlayerBlockNotFoundError) return false
      if (description != other.description) return false
      return true
    }

    public override fun hashCode(): Int = description.hashCode()

    public override fun toString(): String = "OnNGPPlayerPrivacy_PlayerBlockNotFoundError(description=$description)"
  }

  /**
   * Holds the unblockedId selected in the success branch. It may be null, and a null value hashes
   * to 0.
   */
  public class RemovePlayerBlockSuccess(
    public val unblockedId: String?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RemovePlayerBlockSuccess) return false
      if (unblockedId != other.unblockedId) return false
      return true
    }

    public override fun hashCode(): Int = unblockedId.hashCode()

    public override fun toString(): String = "OnNGPPlayerPrivacy_RemovePlayerBlockSuccess(unblockedId=$unblockedId)"
  }

  /**
   * The result field is non-nullable here, so parsing into Data expects the mutation field to
   * always be present.
   */
  public class Data(
    public val ngpPlayerPrivacyRemovePlayerBlock: RemovePlayerBlock
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpPlayerPrivacyRemovePlayerBlock != other.ngpPlayerPrivacyRemovePlayerBlock) return false
      return true
    }

    public override fun hashCode(): Int = ngpPlayerPrivacyRemovePlayerBlock.hashCode()

    public override fun toString(): String = "Data(ngpPlayerPrivacy_removePlayerBlock=$ngpPlayerPrivacyRemovePlayerBlock)"
  }

  /**
   * __typename records which branch the server returned, and the two nullable fields correspond to
   * the two inline fragments in the mutation text.
   */
  public class RemovePlayerBlock(
    public val __typename: String,
    public val onNGPPlayerPrivacy_RemovePlayerBlockSuccess: RemovePlayerBlockSuccess?,
    public val onNGPPlayerPrivacy_PlayerBlockNotFoundError: PlayerBlockNotFoundError?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RemovePlayerBlock) return false
      if (__typename != other.__typename) return false
      if (onNGPPlayerPrivacy_RemovePlayerBlockSuccess != other.onNGPPlayerPrivacy_RemovePlayerBlockSuccess) return false
      if (onNGPPlayerPrivacy_PlayerBlockNotFoundError != other.onNGPPlayerPrivacy_PlayerBlockNotFoundError) return false
      return true
    }

    /**
     * Combines the fields with multiplier 31, and a null branch adds 0. For example, with only the
     * success branch set the result is 31 * (31 * h(__typename) + h(success)).
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPPlayerPrivacy_RemovePlayerBlockSuccess?.hashCode() ?: 0)
      result = 31 * result + (onNGPPlayerPrivacy_PlayerBlockNotFoundError?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "NgpPlayerPrivacy_removePlayerBlock(__typename=$__typename, onNGPPlayerPrivacy_RemovePlayerBlockSuccess=$onNGPPlayerPrivacy_RemovePlayerBlockSuccess, onNGPPlayerPrivacy_PlayerBlockNotFoundError=$onNGPPlayerPrivacy_PlayerBlockNotFoundError)"
  }

  /**
   * ${'$'} keeps $input as a literal GraphQL variable in the text instead of a Kotlin template.
   * Unlike the player query, this text spreads no named fragments.
   */
  public companion object {
    // GraphQL text sent to the server for this operation
    public val OPERATION_DOCUMENT: String
      get() = "mutation NgpPlayerPrivacyRemoveBlock(${'$'}input: NGPPlayerPrivacy_RemovePlayerBlockInput!) { ngpPlayerPrivacy_removePlayerBlock(input: ${'$'}input) { __typename ... on NGPPlayerPrivacy_RemovePlayerBlockSuccess { unblockedId } ... on NGPPlayerPrivacy_PlayerBlockNotFoundError { description } } }"
  }
}
