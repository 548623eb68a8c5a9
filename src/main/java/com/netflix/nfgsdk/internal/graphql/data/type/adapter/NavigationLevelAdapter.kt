package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevel

/**
 * Reads and writes NavigationLevel as its bare string; a value this build doesn't know reads as UNKNOWN__.
 */
public object NavigationLevelAdapter : Adapter<NavigationLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NavigationLevel =
      NavigationLevel.fromValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NavigationLevel) {
    writer.value(value.rawValue)
  }
}
