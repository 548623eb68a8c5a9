/*
 * Maps ExceptionOccurred to a single JSON string and back via fromRawValue and rawValue, so each
 * value travels as its raw string in both directions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ExceptionOccurred

object VolleyError : Adapter<ExceptionOccurred> {
  /**
   * The !! turns a null string from the reader into a thrown exception before fromRawValue runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExceptionOccurred = ExceptionOccurred.Companion.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExceptionOccurred
  ) {
    writer.value(value.rawValue)
  }
}
