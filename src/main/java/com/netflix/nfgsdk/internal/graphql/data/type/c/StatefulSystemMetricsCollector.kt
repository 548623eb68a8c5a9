/*
 * Writes a MetricsInitializer as GraphQL input JSON and always throws on parsing. It emits base
 * and then capabilitiesByButton, each only when its Optional is Present.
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
import com.netflix.nfgsdk.internal.graphql.data.type.MetricsInitializer

object StatefulSystemMetricsCollector : Adapter<MetricsInitializer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MetricsInitializer {
    error("Input type used in output position")
  }

  /**
   * Field names are written directly without beginObject or endObject, so this adapter must run
   * inside an object that is already open, as obj() provides for callers.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetricsInitializer,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      // Present(null) yields "capabilitiesByButton": null, whereas Absent omits the key entirely.
      CapabilitiesAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.capabilitiesByButton)
    }
  }
}
