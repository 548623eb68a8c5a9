/*
 * Writes an EventSender as GraphQL input JSON and always throws on parsing. It checks four
 * Optional fields in a fixed order and emits each key only when its value is Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.EventSender

object Sysconf : Adapter<EventSender> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSender {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventSender,
  ) {
    if (value.growthInputNode is Optional.Present) {
      writer.name("growthInputNode")
      // obj() nests the node as an object, and nullable() lets Present(null) become JSON null
      // instead of reaching ProcFileReaderParseException.
      ProcFileReaderParseException.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.growthInputNode)
    }
    if (value.growthAction is Optional.Present) {
      writer.name("growthAction")
      // There is no obj() wrapper here, so GrowthActionAdapter writes the value directly rather
      // than as a nested object.
      GrowthActionAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.growthAction)
    }
    if (value.growthActionName is Optional.Present) {
      writer.name("growthActionName")
      // NullableStringAdapter already accepts null, so only present() is needed, and Present(null)
      // writes "growthActionName": null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.growthActionName)
    }
    if (value.sessionId is Optional.Present) {
      writer.name("sessionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sessionId)
    }
  }
}
