/*
 * Writes an ApiEnd value as request JSON and refuses to parse one. Its single optional field,
 * payload, is written as a nullable string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ApiEnd

object ExtLogger : Adapter<ApiEnd> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiEnd {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ApiEnd
  ) {
    // Absent payload writes nothing. Present("x") writes "payload":"x", and Present(null) writes
    // "payload":null.
    if (value.payload is Optional.Present) {
      writer.name("payload")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.payload)
    }
  }
}
