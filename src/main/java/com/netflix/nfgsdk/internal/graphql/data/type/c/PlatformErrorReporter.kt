/*
 * Writes a StackTraceString input as request JSON and rejects it as response data. Its one
 * optional field, base, is added to an object the caller has opened.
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
import com.netflix.nfgsdk.internal.graphql.data.type.StackTraceString

object PlatformErrorReporter : Adapter<StackTraceString> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StackTraceString {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StackTraceString
  ) {
    // Example: base = Optional.Absent writes nothing and gives {}, while base =
    // Optional.Present(null) gives {"base":null}.
    if (`value`.base is Optional.Present) {
      writer.name("base")
      IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `value`.base)
    }
  }
}
