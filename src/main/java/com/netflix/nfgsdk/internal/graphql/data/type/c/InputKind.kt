/*
 * Writes an InputKindInput as request JSON and cannot read one back. Its single optional base
 * field goes through the DeepLinkInput adapter as a nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.InputKindInput

object InputKind : Adapter<InputKindInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputKindInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InputKindInput
  ) {
    // An Absent base produces no key. A Present(null) base produces "base":null.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
