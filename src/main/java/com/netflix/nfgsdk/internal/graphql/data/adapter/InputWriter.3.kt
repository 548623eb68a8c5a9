package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputTypeAdapter

object InputWriter {
  fun writeInput(
    writer: JsonWriter,
    value: InputOperation,
    customScalarAdapters: CustomScalarAdapters
  ) {
    // The caller must already have begun the enclosing JSON object, and this adds only the "input"
    // key.
    writer.name("input")
    InputTypeAdapter.obj().toJson(writer,
        customScalarAdapters, value.input)
  }
}
