/*
 * Writes a SendEvent input value as request JSON with one optional field, base, encoded as a
 * nullable object by IdAdapter. It cannot read.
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
import com.netflix.nfgsdk.internal.graphql.data.type.SendEvent

object SendEventAdapter : Adapter<SendEvent> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendEvent = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendEvent,
  ) {
    // Checking the Optional before writing the name keeps name and value paired: the key appears
    // only if a value follows it.
    if (value.base is Optional.Present) {
      writer.name("base")
      IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
