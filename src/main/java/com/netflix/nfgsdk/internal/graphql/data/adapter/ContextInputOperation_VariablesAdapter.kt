/*
 * Writes the variables of the mutation imported here as ContextInputOperation: contextInput first,
 * then input.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlMutation as ContextInputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.ExclusiveSessionAdapter as OperationInput_InputAdapter

object ContextInputOperation_VariablesAdapter {
    @JvmStatic
    fun write(writer: JsonWriter, validateFriendResult: ContextInputOperation, customScalarAdapters: CustomScalarAdapters) {
      writer.name("contextInput")
      // NullableAnyAdapter writes any JSON-compatible value as it is, including null.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, validateFriendResult.contextInput)

      writer.name("input")
      // obj() without buffering wraps the input adapter in braces, so input becomes a nested JSON
      // object.
      OperationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, validateFriendResult.input)
    }
}
