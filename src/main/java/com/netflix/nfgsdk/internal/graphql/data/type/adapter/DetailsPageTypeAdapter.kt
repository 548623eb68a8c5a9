package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsPageType

/**
 * Reads and writes DetailsPageType as its bare string; a value this build doesn't know reads as UNKNOWN__.
 */
public object DetailsPageTypeAdapter : Adapter<DetailsPageType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsPageType =
      DetailsPageType.fromName(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DetailsPageType) {
    writer.value(value.pageName())
  }
}
