/*
 * Serializes a LoggerInitialized input object's optional key and value strings as JSON fields,
 * writing each only when it is Optional.Present; reading is refused because the type only appears
 * as request input.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerInitialized

object TimeoutError : Adapter<LoggerInitialized> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoggerInitialized {
    // Input objects are only sent and never parsed from a response, so any read attempt fails at
    // once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoggerInitialized
  ) {
    // An Absent key is left out of the output entirely rather than written as null.
    if (value.key is Optional.Present) {
      writer.name("key")
      StringAdapter.present().toJson(writer,
          customScalarAdapters, value.key)
    }
    if (value.value is Optional.Present) {
      writer.name("value")
      StringAdapter.present().toJson(writer,
          customScalarAdapters, value.value)
    }
  }
}
