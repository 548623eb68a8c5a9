/*
 * Writes an ErrorMetrics as GraphQL input JSON and always throws on parsing. It reads three
 * Optional fields and emits them in the order base, capabilitiesByButton, maxTotalButtons, each
 * only when it is Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorMetrics

object TestAllocations : Adapter<ErrorMetrics> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ErrorMetrics {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ErrorMetrics,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Object fields go through obj().nullable(), so Present(null) writes JSON null and a present
      // value becomes a nested object.
      BaseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.capabilitiesByButton)
    }
    if (value.maxTotalButtons is Optional.Present) {
      writer.name("maxTotalButtons")
      // NullableIntAdapter handles null itself, so Present(null) writes "maxTotalButtons": null
      // and Present(5) writes 5; with only this field Present, it is the sole key.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.maxTotalButtons)
    }
  }
}
