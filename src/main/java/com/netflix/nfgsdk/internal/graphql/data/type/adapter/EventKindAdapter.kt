/*
 * Converts EventKind to and from its JSON string form. fromJson hands the string to safeValueOf,
 * and toJson writes rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.EventKind

public object EventKindAdapter : Adapter<EventKind> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EventKind {
    // The !! turns a null string from nextString() into a NullPointerException before safeValueOf
    // is reached.
    return EventKind.Companion.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventKind,
  ) {
    // Writes the raw string form, the same kind of string that fromJson passes to safeValueOf.
    writer.value(value.rawValue)
  }
}
