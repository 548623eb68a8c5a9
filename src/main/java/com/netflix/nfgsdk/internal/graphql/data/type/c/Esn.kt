/*
 * Turns an EsnInput into request JSON and cannot read one back. toJson writes the optional base
 * field, passing its contents to the DeepLinkInput adapter wrapped as an object.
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
import com.netflix.nfgsdk.internal.graphql.data.type.EsnInput

object Esn : Adapter<EsnInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EsnInput {
    // error() throws IllegalStateException, so any attempt to read this input type from a response
    // fails at once.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EsnInput
  ) {
    // present() unwraps the Optional, so this check keeps Absent values from reaching it; an
    // absent base leaves no key in the JSON.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
