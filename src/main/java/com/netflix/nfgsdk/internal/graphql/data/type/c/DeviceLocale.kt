/*
 * Writes a CapabilitiesByButtonInput as JSON with up to two keys, base and then
 * capabilitiesByButton. Each key is included only when its Optional is Present, so an input with
 * both Absent adds no keys. Reading throws IllegalStateException.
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
import com.netflix.nfgsdk.internal.graphql.data.type.CapabilitiesByButtonInput

object DeviceLocale : Adapter<CapabilitiesByButtonInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CapabilitiesByButtonInput =
      error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: CapabilitiesByButtonInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      GetDeepLink.obj().nullable().present().toJson(writer, adapters,
          value.base)
    }
    // obj() writes a non-null capabilitiesByButton as a nested JSON object, and nullable() turns
    // Present(null) into JSON null.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesByButtonAdapter.obj().nullable().present()
          .toJson(writer, adapters, value.capabilitiesByButton)
    }
  }
}
