package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason

/**
 * Reads and writes RecommendationReason as its bare string; a value this build doesn't know reads as UNKNOWN__.
 */
public object RecommendationReasonAdapter : Adapter<RecommendationReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationReason =
      RecommendationReason.fromValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RecommendationReason) {
    writer.value(value.value)
  }
}
