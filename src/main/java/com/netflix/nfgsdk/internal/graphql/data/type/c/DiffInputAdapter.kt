/*
 * Writes a DiffInput as JSON fields for a request, using the same BaseFieldInputAdapter chain as
 * BaseInputAdapter for its single base field, and rejects reading it from JSON.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DiffInput

internal object DiffInputAdapter : Adapter<DiffInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiffInput {
    // Throws IllegalStateException, because this type is only ever sent, never parsed.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiffInput,
  ) {
    // Absent omits the "base" key, Present(null) writes an explicit null, and any other value is
    // written as a nested object by obj().
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseFieldInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
