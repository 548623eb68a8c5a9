/*
 * Writes a DataAccessEventArgsInput input object as JSON for Apollo Kotlin and never reads one.
 * Its optional, nullable base field is nested through the LoggingSource adapter.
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
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventArgsInput

internal object DataAccessEventArgs : Adapter<DataAccessEventArgsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DataAccessEventArgsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataAccessEventArgsInput,
  ) {
    // There are three outcomes: Absent writes nothing, Present(null) writes "base": null, and a
    // non-null Present value is handed to LoggingSource inside an object.
    if (value.base is Optional.Present) {
      writer.name("base")
      LoggingSource.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
