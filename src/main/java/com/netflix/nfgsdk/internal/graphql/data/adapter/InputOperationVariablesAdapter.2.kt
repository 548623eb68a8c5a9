package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputAdapter

object InputOperationVariablesAdapter {
  fun writeInput(
    writer: JsonWriter,
    `value`: InputOperation,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("input")
    // obj() without buffering is enough here because writing needs no rewind. The input goes out
    // as a nested object under "input".
    InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}
