/*
 * Serializes a PinotCapabilitiesSectionTreatmentBaseInput into the fields of a JSON object. Each
 * of its two fields is written only when Present, and reading one throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.NetflixAppPlatformNetflixAppPlatformImpl

public object SectionTreatmentBaseInputAdapter : Adapter<PinotCapabilitiesSectionTreatmentBaseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesSectionTreatmentBaseInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesSectionTreatmentBaseInput) {
    // An Absent field writes neither a name nor a value, so the server sees the field as unset
    // rather than null.
    if (value.capabilitiesByEntityTreatment is Optional.Present) {
      writer.name("capabilitiesByEntityTreatment")
      // obj() wraps NetflixAppPlatformNetflixAppPlatformImpl so that the nested value is written
      // between its own braces, and present() unwraps the Optional before writing.
      NetflixAppPlatformNetflixAppPlatformImpl.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByEntityTreatment)
    }
    if (value.maxTotalEntities is Optional.Present) {
      writer.name("maxTotalEntities")
      // maxTotalEntities goes out as a JSON number through IntAdapter, after
      // capabilitiesByEntityTreatment whenever both are set.
      IntAdapter.present().toJson(writer, customScalarAdapters, value.maxTotalEntities)
    }
  }
}
