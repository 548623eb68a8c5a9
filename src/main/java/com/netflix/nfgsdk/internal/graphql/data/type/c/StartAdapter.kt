/*
 * Serializes a Start input value to JSON, writing its optional base field only when it is present;
 * reading a Start from JSON is rejected.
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
import com.netflix.nfgsdk.internal.graphql.data.type.Start

object StartAdapter : Adapter<Start> {

  /**
   * Start is used only as input, so parsing it from a response throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Start = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: Start,
  ) {
    // An Absent base writes nothing, and a Present(null) is written as JSON null through the
    // nullable() layer.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer, adapters, value.base)
    }
  }
}
