package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSet

/**
 * Reads and writes PreferredLanguageSet as its bare string; a value this build doesn't know reads as UNKNOWN__.
 */
public object GateLocationAdapter : Adapter<PreferredLanguageSet> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferredLanguageSet =
      PreferredLanguageSet.Lookup.fromRaw(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PreferredLanguageSet) {
    writer.value(value.rawValue)
  }
}
