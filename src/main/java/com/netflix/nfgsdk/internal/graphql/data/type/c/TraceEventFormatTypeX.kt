/*
 * Serializes a TraceEventFormatTypeXInput by writing its one optional base field through
 * DeepLinkInput wrapped as a nullable object; reading is rejected since the type is input-only.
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
import com.netflix.nfgsdk.internal.graphql.data.type.TraceEventFormatTypeXInput

object TraceEventFormatTypeX : Adapter<TraceEventFormatTypeXInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TraceEventFormatTypeXInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TraceEventFormatTypeXInput
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // obj() adds the braces around the fields DeepLinkInput writes, nullable() writes null for a
      // Present(null) base, and present() unwraps the Optional.
      DeepLinkInput.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.base)
    }
  }
}
