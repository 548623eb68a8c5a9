/*
 * Serializes a SeveredInput for sending as up to two keys: "base" comes from putMetric() and
 * "capabilitiesBySection" from diff(). Each key is nested through its own adapter and written only
 * when Present, and parsing one back throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.SeveredInput

object Severed : Adapter<SeveredInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeveredInput {
      error("Input type used in output position")
  }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SeveredInput,
    ) {
    if(value.putMetric() is Present) {
      writer.name("base")

            BaseInputAdapter.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.putMetric() as Present)
    }
    // This check does not depend on the first branch: with putMetric() absent and diff()
    // Present(null), the only field is "capabilitiesBySection": null.
    if(value.diff() is Present) {
      writer.name("capabilitiesBySection")

            // Platform writes the nested object, and nullable() covers a Present(null).
            Platform.obj().nullable().present().toJson(writer,
              customScalarAdapters,value.diff() as Present)
    }      }
}
