/*
 * Writes a ContextTypeInput input object as JSON for Apollo Kotlin and rejects reading it. Its
 * only field, base, is optional and nullable.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ContextTypeInput

internal object ContextType : Adapter<ContextTypeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContextTypeInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContextTypeInput,
  ) {
    // Absent skips the key. Present(null) writes "base": null through nullable(), and any other
    // Present value is written as an object by DeepLinkInput.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
