/*
 * Maps RequestResourceLocationType to a single JSON string and back, reading through fromRawValue
 * and writing rawValue, so a value round-trips as the same string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.RequestResourceLocationType

object RequestResourceLocationTypeAdapter : Adapter<RequestResourceLocationType> {
  /**
   * The !! makes a null from nextString throw before fromRawValue ever sees it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RequestResourceLocationType = RequestResourceLocationType.Companion.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestResourceLocationType
  ) {
    writer.value(value.rawValue)
  }
}
