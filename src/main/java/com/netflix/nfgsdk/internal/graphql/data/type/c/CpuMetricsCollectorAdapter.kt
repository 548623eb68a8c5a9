/*
 * Serializes a CpuMetricsCollector into JSON fields for a GraphQL request, using BaseInputAdapter
 * for base and CapabilitiesByButtonInputAdapter for capabilitiesByButton. Fields are written in
 * that order, and each is written only when its Optional is Present. The adapter keeps no state,
 * so one object serves every call.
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
import com.netflix.nfgsdk.internal.graphql.data.type.CpuMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as CapabilitiesByButtonInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
internal object CpuMetricsCollectorAdapter : Adapter<CpuMetricsCollector> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CpuMetricsCollector {
    // Throws on every call, because decoding this type is not supported.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CpuMetricsCollector
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Unlike the nullable() chains in the sibling adapters, this chain passes the unwrapped
      // value straight to the object adapter, which writes braces around it.
      BaseInputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesByButtonInputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
