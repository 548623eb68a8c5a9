/*
 * Converts DumpSession to and from a single JSON string: fromJson resolves the string with
 * fromRawValue and toJson writes rawValue back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DumpSession

object DumpSessionAdapter : Adapter<DumpSession> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): DumpSession {
    // The !! throws a NullPointerException when the JSON value is null, so this adapter accepts
    // only a non-null string.
    val metricString = reader.nextString()!!
    return DumpSession.fromRawValue(metricString)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: DumpSession) {
    // Writes rawValue as a JSON string, which is the form fromJson expects to read.
    writer.value(value.rawValue)
  }
}
