package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.ExternalControllerConnected

/**
 * Reads and writes ExternalControllerConnected as its bare string; a value this build doesn't know reads as UNKNOWN__.
 */
public object ExternalControllerConnectedAdapter : Adapter<ExternalControllerConnected> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalControllerConnected =
      ExternalControllerConnected.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ExternalControllerConnected) {
    writer.value(value.rawValue)
  }
}
