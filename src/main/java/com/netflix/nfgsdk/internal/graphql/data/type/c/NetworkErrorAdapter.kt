/*
 * Converts NetworkError to and from a single JSON string: fromJson reads the string and resolves
 * it with fromRawValue, and toJson writes rawValue back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkError

object NetworkErrorAdapter : Adapter<NetworkError> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NetworkError {
    // Only a non-null string is accepted, because a JSON null makes the !! throw a
    // NullPointerException.
    val metricString = reader.nextString()!!
    return NetworkError.fromRawValue(metricString)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: NetworkError,
  ) {
    // Emits rawValue, the same form that fromJson consumes.
    writer.value(value.rawValue)
  }
}
