/*
 * Converts StatEventStarted to and from its JSON string form, reading through safeValueOf and
 * writing rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted

public object StatEventStartedAdapter : Adapter<StatEventStarted> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StatEventStarted {
    // If nextString() yields null, the !! throws a NullPointerException before the lookup in
    // safeValueOf.
    return StatEventStarted.Companion.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StatEventStarted,
  ) {
    // Writes the raw string as a bare value, the same form that fromJson reads back.
    writer.value(value.rawValue)
  }
}
