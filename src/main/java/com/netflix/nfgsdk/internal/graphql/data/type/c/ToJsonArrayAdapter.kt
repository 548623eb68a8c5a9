/*
 * Converts ToJsonArray to and from a single JSON string: fromJson resolves the string with
 * fromRawValue and toJson writes rawValue back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ToJsonArray

object ToJsonArrayAdapter : Adapter<ToJsonArray> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ToJsonArray {
    // Only a non-null string is accepted, because a JSON null makes the !! throw a
    // NullPointerException.
    val metricString = reader.nextString()!!
    return ToJsonArray.fromRawValue(metricString)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ToJsonArray,
  ) {
    // Emits rawValue, the string form that fromJson consumes.
    writer.value(value.rawValue)
  }
}
