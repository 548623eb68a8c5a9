/*
 * Serializes CLContextInput, whose base field is the only one written, into an already open JSON
 * object. Reading is not supported and throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.CLContextInput

object CLContext : Adapter<CLContextInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CLContextInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CLContextInput) {
    // Skipping the key on Absent lets callers leave base unsent rather than sending null.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Read the chain inside out: present() unwraps, nullable() writes a held null as JSON null,
      // and obj() wraps the BaseInputAdapter output in braces.
      BaseInputAdapter.obj().nullable().present().toJson(writer,
          adapters, value.base)
    }
  }
}
