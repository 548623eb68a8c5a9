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
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionBaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput
import com.netflix.nfgsdk.internal.graphql.data.type.c.NetflixAppPlatformNetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.type.c.PinotSectionsInputAdapter

/**
 * Writes the base inputs that every Pinot section, section treatment and entity treatment input
 * carries; Absent fields are left out.
 */
public object EntityTreatmentBaseInputAdapter : Adapter<CanHandleEntityKindsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanHandleEntityKindsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CanHandleEntityKindsInput) {
    val kinds = value.canHandleEntityKinds
    if (kinds is Optional.Present) {
      writer.name("canHandleEntityKinds")
      val list = kinds.value
      if (list == null) {
        writer.nullValue()
      } else {
        writer.beginArray()
        list.forEach { kind -> kind?.let { writer.value(it.rawValue) } ?: writer.nullValue() }
        writer.endArray()
      }
    }
  }
}

public object SectionTreatmentBaseInputAdapter : Adapter<PinotCapabilitiesSectionTreatmentBaseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesSectionTreatmentBaseInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesSectionTreatmentBaseInput) {
    if (value.capabilitiesByEntityTreatment is Optional.Present) {
      writer.name("capabilitiesByEntityTreatment")
      NetflixAppPlatformNetflixAppPlatformImpl.obj().present().toJson(writer, customScalarAdapters, value.capabilitiesByEntityTreatment)
    }
    if (value.maxTotalEntities is Optional.Present) {
      writer.name("maxTotalEntities")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.maxTotalEntities)
    }
  }
}

public object SectionBaseInputAdapter : Adapter<PinotCapabilitiesSectionBaseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCapabilitiesSectionBaseInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotCapabilitiesSectionBaseInput) {
    if (value.capabilitiesBySectionTreatment is Optional.Present) {
      writer.name("capabilitiesBySectionTreatment")
      PinotSectionsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.capabilitiesBySectionTreatment)
    }
  }
}
