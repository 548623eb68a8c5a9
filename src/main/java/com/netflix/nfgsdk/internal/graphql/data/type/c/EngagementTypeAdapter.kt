/*
 * Encodes an EngagementType as GraphQL input JSON with two optional fields, base and
 * capabilitiesByButton, each handed to its own object adapter. Absent fields are skipped, so a
 * value with both fields Absent writes an empty object body. The key order in the output follows
 * the order of the checks.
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
import com.netflix.nfgsdk.internal.graphql.data.type.EngagementType
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as CapabilitiesByButtonInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
internal object EngagementTypeAdapter : Adapter<EngagementType> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): EngagementType {
    // Every call throws, because only the write direction is supported.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EngagementType
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
    // This check is independent of base, so either field can appear without the other.
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesByButtonInputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
