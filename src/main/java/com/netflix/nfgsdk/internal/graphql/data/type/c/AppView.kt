/*
 * Emits AppViewInput as JSON object fields, with base as the only one and its value written by the
 * DeepLinkInput adapter. fromJson just throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.AppViewInput

object AppView : Adapter<AppViewInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AppViewInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AppViewInput) {
    // With base Absent the enclosing object gets no entry, e.g. it stays {} if nothing else is
    // written into it.
    if (value.base is Optional.Present) {
      writer.name("base")
      // Needs an open object on the writer, because name() emits a key inside it.
      DeepLinkInput.obj().nullable().present().toJson(writer,
          adapters, value.base)
    }
  }
}
