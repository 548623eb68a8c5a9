/*
 * Serializes a TimingEventArgsInput into JSON fields, writing base and then capabilitiesByButton,
 * each only if it is Optional.Present, with the nested objects handed to BaseInputAdapter and
 * CapabilitiesByButtonInputAdapter; fromJson always throws because the type is input-only.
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
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEventArgsInput

object TimingEventArgs : Adapter<TimingEventArgsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TimingEventArgsInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits name/value pairs without beginObject or endObject, so it relies on its caller, such as
   * an obj() wrapper, to supply the enclosing braces.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TimingEventArgsInput
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      BaseInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.base)
    }
    if (value.capabilitiesByButton is Optional.Present) {
      writer.name("capabilitiesByButton")
      CapabilitiesByButtonInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
    }
  }
}
