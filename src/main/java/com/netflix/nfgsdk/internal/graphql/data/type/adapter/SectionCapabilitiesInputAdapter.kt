/*
 * Writes a SectionCapabilitiesInput as request JSON and refuses to decode it. toJson checks three
 * optional fields in a fixed order (base, capabilitiesBySection, maxTotalSections) and writes each
 * one only when it is present, sending the object values through DeepLinkInput and Platform.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.SectionCapabilitiesInput

public object SectionCapabilitiesInputAdapter : Adapter<SectionCapabilitiesInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SectionCapabilitiesInput {
    // Always throws IllegalStateException, so this type can only be written.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SectionCapabilitiesInput,
  ) {
    // Each of the three is-checks also smart-casts its field for present(), and fields that are
    // absent leave no key.
    if (value.base is Optional.Present) {
      writer.name("base")
      DeepLinkInput.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
    }
    if (value.capabilitiesBySection is Optional.Present) {
      writer.name("capabilitiesBySection")
      // Because of nullable(), Present(null) writes "capabilitiesBySection": null, while a
      // non-null value is written as an object.
      Platform.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.capabilitiesBySection)
    }
    if (value.maxTotalSections is Optional.Present) {
      writer.name("maxTotalSections")
      // For example, Present(5) writes "maxTotalSections": 5, Present(null) writes
      // "maxTotalSections": null, and an absent value writes nothing.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxTotalSections)
    }
  }
}
