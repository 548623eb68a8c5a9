/*
 * Writes a TelemetryApi input into request JSON, and reading one back always throws. Only the base
 * field is emitted, into an object the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.TelemetryApi

object OsVersion : Adapter<TelemetryApi> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : TelemetryApi {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TelemetryApi
  ) {
    // Optional.Absent skips the key. Optional.Present(null) passes through nullable() and writes
    // base as null; any other value is written by IdAdapter as a nested object.
    if (`value`.base is Optional.Present) {
      writer.name("base")
      IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `value`.base)
    }
  }
}
