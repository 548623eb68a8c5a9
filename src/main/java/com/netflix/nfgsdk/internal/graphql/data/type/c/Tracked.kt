/*
 * Serializes the input type imported here as TrackedInput, writing only its optional
 * capabilitiesBySectionTreatment field; the nested value goes through the adapter imported as
 * CapabilitiesBySectionTreatmentInputAdapter, and reads always throw.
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
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput as TrackedInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.PinotSectionsInputAdapter as CapabilitiesBySectionTreatmentInputAdapter

object Tracked : Adapter<TrackedInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrackedInput {
    // Fails on any read, since this input type never appears in a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TrackedInput
  ) {
    // With the field Absent this method writes nothing, so an Absent value yields no fields at
    // all; Present(null) writes the field as null.
    if (value.capabilitiesBySectionTreatment is Optional.Present) {
      writer.name("capabilitiesBySectionTreatment")
      CapabilitiesBySectionTreatmentInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.capabilitiesBySectionTreatment)
    }
  }
}
