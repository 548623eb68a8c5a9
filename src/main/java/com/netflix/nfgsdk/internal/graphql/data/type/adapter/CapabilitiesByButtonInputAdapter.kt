/*
 * Serializes a CapabilitiesByButtonInput for a GraphQL request, emitting base and
 * capabilitiesByButton as nested objects when each is present. It uses the same field layout and
 * adapters as the ButtonCapabilitiesInput writer and cannot be parsed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.CapabilitiesByButtonInput

public object CapabilitiesByButtonInputAdapter : Adapter<CapabilitiesByButtonInput> {
  /**
   * Parsing is refused because this is an input type and never appears in a response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CapabilitiesByButtonInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CapabilitiesByButtonInput,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseFieldAdapter.obj().nullable().present()
        .toJson(writer, customScalarAdapters, value.base)
    }
    // The two checks are independent: with base Absent and capabilitiesByButton Present, the
    // output holds only the capabilitiesByButton key.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      ButtonCapabilityMapAdapter.obj().nullable().present()
        .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
