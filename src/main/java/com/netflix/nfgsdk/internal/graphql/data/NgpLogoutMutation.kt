/*
 * Describes a GraphQL logout mutation for the Apollo client. It supplies the operation text, an id
 * and a name, the adapter that turns the JSON reply into Data, and the compiled root field with
 * its selections. The nested data classes mirror the query shape: Data holds an optional
 * ngpLogout, whose success branch carries a message and whose failure branch carries a reason.
 * With no variables, serialization writes nothing and all instances compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLogoutResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLogoutMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

class NgpLogoutMutation : Mutation<NgpLogoutMutation.Data> {
  override fun document(): String = operationDocument()

  /**
   * Fixed operation identifier, returned together with the name below.
   */
  override fun id(): String = "5d66034d-5907-439c-9533-a0a176ba40cf"

  override fun name(): String = "NgpLogout"

  override fun adapter(): Adapter<Data> = NgpLogoutResponseAdapter.NgpLogoutAdapter.obj()

  // Without variables, any two instances of this operation are equal.
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

  /**
   * Hashes by class alone so that it stays consistent with equals, which ignores instance state.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = MutationType.type
      )
      .selections(NgpLogoutMutationSelections.root)
      .build()
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This operation does not have any variables
  }

  companion object {
    /**
     * Each inline fragment requests __typename plus one field, which matches the two optional
     * branches in NgpLogout.
     */
    fun operationDocument(): String =
      "mutation NgpLogout { ngpLogout { __typename ... on NGPLogoutSuccess { __typename message } ... on NGPLogoutFailure { __typename reason } } }"
  }

  public data class Data(
    public val ngpLogout: NgpLogout?,
  ) : Mutation.Data

  /**
   * Both branches are nullable because the document requests each one only under its own type
   * condition.
   */
  public data class NgpLogout(
    public val __typename: String,
    public val onNGPLogoutSuccess: OnNGPLogoutSuccess?,
    public val onNGPLogoutFailure: OnNGPLogoutFailure?,
  )

  public data class OnNGPLogoutSuccess(
    public val __typename: String,
    public val message: String,
  )

  public data class OnNGPLogoutFailure(
    public val __typename: String,
    public val reason: String,
  )
}
