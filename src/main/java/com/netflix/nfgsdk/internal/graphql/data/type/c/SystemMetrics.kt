/*
 * Writes a SystemMetricsData as GraphQL input JSON and always throws on parsing. It uses two
 * optional keys, base then capabilitiesByButton, and emits each only when it is Present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SystemMetricsData

object SystemMetrics : Adapter<SystemMetricsData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SystemMetricsData {
    error("Input type used in output position")
  }

  /**
   * If both fields are Absent, nothing is written, so the enclosing object opened by the caller
   * ends up empty.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SystemMetricsData,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // BaseAdapter and CapabilitiesAdapter are wrapped with obj() so their fields form nested
      // objects, and with nullable() so Present(null) becomes JSON null.
      BaseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
