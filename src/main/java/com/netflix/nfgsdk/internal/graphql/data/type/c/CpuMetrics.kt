/*
 * Serializes VolleyError as its raw string value and parses it back through the companion's
 * fromRawValue, for Apollo Kotlin.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object CpuMetrics : Adapter<com.netflix.nfgsdk.internal.graphql.data.type.VolleyError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      com.netflix.nfgsdk.internal.graphql.data.type.VolleyError {
    // nextString() must see a non-null string here, because a JSON null makes the !! throw before
    // fromRawValue is reached.
    val string = reader.nextString()!!
    return com.netflix.nfgsdk.internal.graphql.data.type.VolleyError.Companion.fromRawValue(
        string)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.type.VolleyError,
  ) {
    writer.value(value.rawValue)
  }
}
