/*
 * Describes the NgpLinkSharingGenerateLink GraphQL mutation for Apollo, which asks the server to
 * generate a link from the input. Apollo sends OPERATION_DOCUMENT with the variables written by
 * serializeVariables and parses the reply through the adapter into Data. rootField gives the same
 * selections under "data". The result has one success branch carrying a URL and two error branches
 * carrying a developer message.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.GenerateLinkOperationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RequestInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.GenerateLinkSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.ApiEnd as NGPLinks_GenerateLinkInput
import java.io.IOException

data class NgpLinkSharingGenerateLinkMutation(
  val input: NGPLinks_GenerateLinkInput
) : Mutation<NgpLinkSharingGenerateLinkMutation.Data> {

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NgpLinkSharingGenerateLink"

  /**
   * Constant per operation and independent of input.
   */
  override fun id(): String = "c1c80013-b1ba-40e6-a9f0-2350a74b73ec"

  override fun adapter(): Adapter<Data> = GenerateLinkOperationResponseAdapter.GenerateLinkAdapter.obj()

  /**
   * The root type comes from JsonSerializer.getMutationType(), and the selections come from the
   * GenerateLinkSelections.root property.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", JsonSerializer.getMutationType())
      .selections(GenerateLinkSelections.root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    // RequestInputAdapter writes the input variable from this mutation. Writer IOExceptions
    // propagate.
    RequestInputAdapter.write(writer, this, customScalarAdapters)
  }

  data class Data(
    val generateLink: GenerateLinkResult
  ) : Mutation.Data

  // Result of the mutation; the on* member matching __typename is set, the others are null.
  data class GenerateLinkResult(
    val __typename: String,
    val onNGPLinks_GenerateLinkSuccess: OnGenerateLinkSuccess?,
    val onNGPLinks_PayloadSizeLimitExceededError: OnPayloadSizeLimitExceededError?,
    val onNGPLinks_LinkError: OnLinkError?
  )

  /**
   * On success, link and its url are both non-null.
   */
  data class OnGenerateLinkSuccess(
    val link: Link
  )

  data class Link(
    val url: String
  )

  /**
   * Both error branches carry only a nullable developerMessage.
   */
  data class OnPayloadSizeLimitExceededError(
    val developerMessage: String?
  )

  data class OnLinkError(
    val developerMessage: String?
  )

  companion object {
    /**
     * ${'$'} keeps $input literal. The success fragment nests link { url }, matching Link.
     */
    val OPERATION_DOCUMENT: String =
        """mutation NgpLinkSharingGenerateLink(${'$'}input: NGPLinks_GenerateLinkInput!) { ngpLinks_generateLink(input: ${'$'}input) { __typename ... on NGPLinks_GenerateLinkSuccess { link { url } } ... on NGPLinks_PayloadSizeLimitExceededError { developerMessage } ... on NGPLinks_LinkError { developerMessage } } }"""
  }
}
