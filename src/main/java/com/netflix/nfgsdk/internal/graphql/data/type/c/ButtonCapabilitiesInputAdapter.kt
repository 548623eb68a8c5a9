/*
 * Writes a ButtonCapabilitiesInput as a JSON object body, emitting base and then
 * capabilitiesByButton, each only when its Optional is Present. Both fields go through nullable(),
 * so a Present null is sent as an explicit JSON null, while Absent omits the key.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ButtonCapabilitiesInput

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
internal object ButtonCapabilitiesInputAdapter : Adapter<ButtonCapabilitiesInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ButtonCapabilitiesInput {
    // Any attempt to parse throws, because this adapter only writes the type.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ButtonCapabilitiesInput
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Example: base = Optional.Present(null) writes "base": null, while Optional.Absent writes
      // no base key at all.
      BaseInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesByButtonInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
