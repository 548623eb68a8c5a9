/*
 * Writes AppStartTypeInput as JSON object fields, with base as the only one, and passes its
 * contents to the DeepLinkInput adapter. Parsing is rejected outright.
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
import com.netflix.nfgsdk.internal.graphql.data.type.AppStartTypeInput

object AppStartType : Adapter<AppStartTypeInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AppStartTypeInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AppStartTypeInput) {
    // The check is on Present, not on nullness, so Absent omits the key while Present(null) still
    // writes it.
    if (value.base is Optional.Present) {
      writer.name("base")
      // present() strips the Optional wrapper, nullable() handles a held null, and obj() nests the
      // DeepLinkInput output in its own braces.
      DeepLinkInput.obj().nullable().present().toJson(writer,
          adapters, value.base)
    }
  }
}
