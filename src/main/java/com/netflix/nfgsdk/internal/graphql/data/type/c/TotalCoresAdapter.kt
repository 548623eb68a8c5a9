/*
 * Converts CoreCount enum values to and from their raw GraphQL strings; unlike the input adapters,
 * it works in both directions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.CoreCount

public object TotalCoresAdapter : Adapter<CoreCount> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CoreCount = CoreCount.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CoreCount,
  ) {
    writer.value(value.rawValue)
  }
}
