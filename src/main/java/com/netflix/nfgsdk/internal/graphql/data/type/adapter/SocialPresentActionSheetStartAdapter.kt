/*
 * Converts SocialPresentActionSheetStart to and from its JSON string. Here the interface methods
 * delegate: fromJson calls readValue and toJson calls writeValue. Any change to either helper
 * therefore changes the adapter's behavior as well.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart

object SocialPresentActionSheetStartAdapter : Adapter<SocialPresentActionSheetStart> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialPresentActionSheetStart = readValue(reader, customScalarAdapters)

  /**
   * Reads one string token, and a JSON null throws at !! before fromString runs.
   */
  public fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SocialPresentActionSheetStart =
      SocialPresentActionSheetStart.Companion.fromString(reader.nextString()!!)

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialPresentActionSheetStart,
  ) {
    writer.value(value.value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialPresentActionSheetStart,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
