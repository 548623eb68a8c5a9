/*
 * Converts NoConnectionError values to and from their raw JSON strings for Apollo Kotlin, so what
 * toJson writes is what fromJson accepts back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CpuFrequencyMetricsCollector : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.NoConnectionError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.NoConnectionError {
    // A JSON null yields null from nextString(), and the !! turns it into a NullPointerException
    // rather than a value.
    val string = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.NoConnectionError.Companion.fromRawValue(string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.NoConnectionError,
  ) {
    writer.value(value.rawValue)
  }
}
