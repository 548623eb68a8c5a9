/*
 * Maps EventSender to its string value in JSON and back. toJson writes value.value, and fromJson
 * reads the next string and passes it to fromString.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.EventSender

object EventSenderAdapter : Adapter<EventSender> {
  /**
   * A null token fails at !! before fromString is reached.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EventSender = EventSender.Companion.fromString(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventSender,
  ) {
    writer.value(value.value)
  }
}
