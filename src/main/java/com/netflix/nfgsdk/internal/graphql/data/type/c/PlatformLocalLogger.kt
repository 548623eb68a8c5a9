/*
 * Serializes a LogEntry input into request JSON, and fromJson always throws. Only base is written,
 * inside an object the caller has opened.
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
import com.netflix.nfgsdk.internal.graphql.data.type.LogEntry

object PlatformLocalLogger : Adapter<LogEntry> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : LogEntry {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LogEntry
  ) {
    if (`value`.base is Optional.Present) {
      writer.name("base")
      // nullable() turns a present null into a JSON null. A non-null value goes to
      // IdAdapter.obj(), which wraps it in its own object.
      IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `value`.base)
    }
  }
}
