package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PostLoginNavigation

/**
 * Reads and writes PostLoginNavigation as its bare string; a value this build doesn't know reads as UNKNOWN__.
 */
public object NgpPostLoginNavigationAdapter : Adapter<PostLoginNavigation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostLoginNavigation =
      PostLoginNavigation.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PostLoginNavigation) {
    writer.value(value.rawValue)
  }
}
