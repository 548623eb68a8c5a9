/*
 * Converts CpuMetricsCollectorInitializerType to and from a JSON string for Apollo Kotlin, the
 * same scheme CpuFrequencyMetricsCollectorInitializer uses for its own type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CpuMetricsCollectorInitializer : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.CpuMetricsCollectorInitializerType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.CpuMetricsCollectorInitializerType {
    val string = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.CpuMetricsCollectorInitializerType.Companion.fromRawValue(string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.CpuMetricsCollectorInitializerType,
  ) {
    // writer.value emits a quoted string, so the output matches fromJson, which expects
    // nextString() to produce that same raw value.
    writer.value(value.rawValue)
  }
}
