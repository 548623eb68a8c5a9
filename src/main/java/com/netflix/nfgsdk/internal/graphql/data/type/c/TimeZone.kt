/*
 * Writes a CpuMetrics as GraphQL input JSON and always throws on parsing. It emits base and then
 * capabilitiesByButton, each only when it is Present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.CpuMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParentalGateLocationAdapter as BaseAdapter

object TimeZone : Adapter<CpuMetrics> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics {
    error("Input type used in output position")
  }

  /**
   * Names are written without opening an object, so this must run where the caller has already
   * opened one.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CpuMetrics,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // In this file BaseAdapter is the import alias for ParentalGateLocationAdapter, and no
      // nullable() is applied. A Present(null) base is therefore not mapped to JSON null, unlike
      // capabilitiesByButton below.
      BaseAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
