/*
 * Writes SlotStatus input objects as JSON for GraphQL requests, and reading one throws. Two
 * optional fields are handled in order, base then capabilitiesByButton, and each is emitted only
 * when Optional.Present. The key order in the output follows these checks. Nested values are
 * written as objects through EntityKindsAdapter and the ButtonCapabilitiesAdapter alias.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SlotStatus
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as ButtonCapabilitiesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter

object SlotStatusAdapter : Adapter<SlotStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotStatus = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlotStatus,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Without nullable(), this chain expects a non-null value inside Present.
      EntityKindsAdapter.obj().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      // If both fields are absent, nothing is written here, which leaves an empty object when a
      // caller wraps this adapter with obj().
      ButtonCapabilitiesAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.capabilitiesByButton)
    }
  }
}
