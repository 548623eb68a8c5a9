/*
 * Writes a PreferredLanguageSetEnd input as up to two optional string fields, id and handle, and
 * rejects reading it from JSON. Each field is emitted only when its Optional is Present, so the
 * request can tell an omitted field from an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSetEnd

internal object IdHandleInputAdapter : Adapter<PreferredLanguageSetEnd> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PreferredLanguageSetEnd {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PreferredLanguageSetEnd,
  ) {
    // Example: id = Present("a") with handle = Absent writes only "id":"a", and id = Present(null)
    // writes "id":null.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.handle is Optional.Present) {
      writer.name("handle")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.handle)
    }
  }
}
