package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionIcon

/**
 * Reads and writes AcquisitionIcon as its bare string; a value this build doesn't know reads as UNKNOWN__.
 */
public object IconAdapter : Adapter<AcquisitionIcon> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcquisitionIcon =
      AcquisitionIcon.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AcquisitionIcon) {
    writer.value(value.rawValue)
  }
}
