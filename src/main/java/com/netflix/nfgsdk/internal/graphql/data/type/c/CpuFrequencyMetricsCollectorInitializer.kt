/*
 * Maps CpuFrequencyMetricsCollectorInitializerType to and from a bare JSON string for Apollo
 * Kotlin. It writes the type's rawValue and reads through its companion's fromRawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CpuFrequencyMetricsCollectorInitializer : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializerType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializerType {
    val string = reader.nextString()!!
    // The string is handed to fromRawValue unchanged, so how an unrecognized string is handled is
    // decided there, not in this adapter.
    return com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializerType.Companion.fromRawValue(string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializerType,
  ) {
    writer.value(value.rawValue)
  }
}
