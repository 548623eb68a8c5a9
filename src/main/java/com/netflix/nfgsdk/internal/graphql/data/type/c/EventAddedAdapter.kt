/*
 * Maps EventAdded to and from a single JSON string: fromJson parses the string with fromRawValue,
 * and toJson writes the value's mName.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.EventAdded

object EventAddedAdapter : Adapter<EventAdded> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): EventAdded {
    // A JSON null makes the !! throw a NullPointerException before fromRawValue is reached.
    val metricString = reader.nextString()!!
    return EventAdded.fromRawValue(metricString)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: EventAdded,
  ) {
    // Output uses mName rather than a rawValue property, and whatever mName holds is emitted as a
    // JSON string.
    writer.value(value.mName)
  }
}
