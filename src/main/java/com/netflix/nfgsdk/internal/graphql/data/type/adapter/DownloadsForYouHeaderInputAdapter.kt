/*
 * Writes the object fields for the downloads-for-you header entity treatment. Reading is
 * unsupported and throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesDownloadsForYouHeaderEntityTreatmentInput

/**
 * Writes the base of a PinotCapabilitiesDownloadsForYouHeaderEntityTreatmentInput when it is
 * Present.
 */
public object DownloadsForYouHeaderInputAdapter : Adapter<PinotCapabilitiesDownloadsForYouHeaderEntityTreatmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesDownloadsForYouHeaderEntityTreatmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesDownloadsForYouHeaderEntityTreatmentInput) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Read the adapter chain from the inside out: EntityKindsAdapter writes the fields of base,
      // obj() adds the braces, nullable() turns a Present(null) into a JSON null, and present()
      // unwraps the Optional. For example, Present(null) sends "base":null, while Absent sends
      // nothing.
      EntityKindsAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
  }
}
