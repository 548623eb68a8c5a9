/*
 * Maps DataPerformanceTraceReportedType to and from a JSON string for Apollo Kotlin, writing
 * rawValue and reading through the companion's fromRawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DataPerformanceTraceReportedType

internal object DataPerformanceTraceReported : Adapter<DataPerformanceTraceReportedType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DataPerformanceTraceReportedType {
    // The !! rejects a JSON null with NullPointerException, so only a real string reaches
    // fromRawValue.
    val string = reader.nextString()!!
    return DataPerformanceTraceReportedType.Companion.fromRawValue(string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataPerformanceTraceReportedType,
  ) {
    writer.value(value.rawValue)
  }
}
