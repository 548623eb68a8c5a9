/*
 * Writes a SysconfValues as GraphQL input JSON and always throws on parsing. It emits base and
 * then capabilitiesByButton, each only when its Optional is Present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SysconfValues

object SystemMetricsLogger : Adapter<SysconfValues> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SysconfValues {
    error("Input type used in output position")
  }

  /**
   * Names are written without beginObject or endObject, so the caller must already be inside an
   * open JSON object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SysconfValues,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      // An Absent capabilitiesByButton is skipped, which leaves base as the only key, or no key at
      // all if base is Absent too.
      CapabilitiesAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
