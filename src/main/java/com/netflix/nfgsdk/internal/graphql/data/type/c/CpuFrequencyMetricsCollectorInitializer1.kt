/*
 * Reads and writes Request as a single JSON string for Apollo Kotlin, with rawValue as the wire
 * form in both directions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CpuFrequencyMetricsCollectorInitializer1 : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.Request> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.Request {
    val string = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.Request.Companion.fromRawValue(string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.Request,
  ) {
    // Only the raw string is written, never an object, so a round trip through fromJson hands the
    // same string to fromRawValue.
    writer.value(value.rawValue)
  }
}
