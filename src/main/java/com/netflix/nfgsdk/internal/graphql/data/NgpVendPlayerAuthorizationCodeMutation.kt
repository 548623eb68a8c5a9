/*
 * Describes a GraphQL mutation that takes no variables and asks for a player authorization code.
 * Apollo uses document() or the fixed id() to send it and adapter() to read the result into Data.
 * The result carries either a code or a failure description, distinguished by __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.VendPlayerAuthorizationCodeResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.VendAuthorizationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

/**
 * Mutation that vends an authorization code for the current player.
 */
class NgpVendPlayerAuthorizationCodeMutation :
    Mutation<NgpVendPlayerAuthorizationCodeMutation.Data> {
  override fun adapter(): Adapter<Data> =
      VendPlayerAuthorizationCodeResponseAdapter.Data.obj()

  override fun document(): String = DOCUMENT

  /**
   * The class holds no state, so any two instances are equal and share the class's hash code.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      (other::class == this::class)

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = "d2b7c9c6-68c2-4497-b368-0556ed8886b2"

  override fun name(): String = "NgpVendPlayerAuthorizationCode"

  override fun rootField(): CompiledField = CompiledField.Builder("data", type =
      MutationType.type).selections(VendAuthorizationSelections.selections).build()

  /**
   * Left empty because the mutation declares no variables, so nothing is written whatever withKeys
   * is.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withKeys: Boolean
  ) {
  }

  data class Data(
    val ngpVendPlayerAuthorizationCode: NgpVendPlayerAuthorizationCode
  ) : Mutation.Data

  /**
   * The document asks for code only on NGPVendPlayerAuthorizationCodeSuccess and for description
   * only on NGPVendPlayerAuthorizationCodeError. Both are nullable here, and __typename shows
   * which shape came back.
   */
  data class NgpVendPlayerAuthorizationCode(
    val `__typename`: String,
    val success: Success?,
    val failure: Failure?
  )

  data class Success(
    val code: String
  )

  data class Failure(
    val description: String?
  )

  companion object {
    /**
     * Rebuilt on each access. The inline fragments are what restrict code and description to their
     * result types.
     */
    val DOCUMENT: String
      get() =
          "mutation NgpVendPlayerAuthorizationCode { ngpVendPlayerAuthorizationCode { __typename ... on NGPVendPlayerAuthorizationCodeSuccess { code } ... on NGPVendPlayerAuthorizationCodeError { description } } }"
  }
}
