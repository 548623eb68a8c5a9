/*
 * Maps SessionEnded to and from a plain JSON string, parsing with fromRawValue and writing
 * rawValue so the same text goes both ways.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SessionEnded

internal object SessionEndedAdapter : Adapter<SessionEnded> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SessionEnded {
    // The !! turns a null string result into a NullPointerException before fromRawValue is
    // reached.
    val rawValue = reader.nextString()!!
    return SessionEnded.Companion.fromRawValue(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SessionEnded,
  ) {
    writer.value(value.rawValue)
  }
}
