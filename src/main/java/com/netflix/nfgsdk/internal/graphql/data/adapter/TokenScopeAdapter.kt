/*
 * Writes the tokenScope field of a CreateAutoLoginTokenMutation, aliased here as
 * TokenScopeOperation, by naming the key and passing the value to PushCredentialsRequested.toJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation as TokenScopeOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.PushCredentialsRequested

object TokenScopeAdapter {
  @JvmStatic
  fun writeTokenScope(
    writer: JsonWriter,
    metrics: TokenScopeOperation,
    adapters: CustomScalarAdapters) {
    writer.name("tokenScope")
    PushCredentialsRequested.toJson(writer, adapters, metrics.tokenScope)
  }
}
