/*
 * Describes the GraphQL mutation that asks the server for an auto-login token limited to one token
 * scope, in the shape the Apollo runtime expects. The runtime sends the id, text and name from the
 * companion constants. It writes tokenScope, the only variable, through TokenScopeAdapter. It then
 * parses the reply with the adapter from adapter() into Data, whose single field is the token
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LoginTokenAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.TokenScopeAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateAutoLoginTokenSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope

class CreateAutoLoginTokenMutation(
  val tokenScope: TokenScope
) : Mutation<CreateAutoLoginTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The adapter gets the whole mutation and reads tokenScope from it. The document declares
    // $tokenScope as non-null, so that value has to be written on every request.
    TokenScopeAdapter.writeTokenScope(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = LoginTokenAdapters.AutoLoginTokenAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = MutationType.type()
  ).selections(
      CreateAutoLoginTokenSelections.selections
  ).build()

  override fun toString(): String = "CreateAutoLoginTokenMutation(tokenScope=$tokenScope)"

  override fun hashCode(): Int = tokenScope.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateAutoLoginTokenMutation) return false
    if (tokenScope !== other.tokenScope) return false
    return true
  }

  data class Data(
    val createAutoLoginToken: String
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "7be5271f-0c25-4f0d-b2ad-917f3e30559b"

    /**
     * Built once, when the companion is initialised, by calling mutationText(). The escaped dollar
     * signs there keep Kotlin from treating $tokenScope as a string template.
     */
    val OPERATION_DOCUMENT: String = mutationText()

    const val OPERATION_NAME: String = "createAutoLoginToken"

  fun mutationText(): String =
        "mutation createAutoLoginToken(\$tokenScope: TokenScope!) { createAutoLoginToken(scope: \$tokenScope) }"
  }
}
