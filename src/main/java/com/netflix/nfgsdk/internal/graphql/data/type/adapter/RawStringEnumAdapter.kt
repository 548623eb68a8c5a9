/*
 * Maps RawStringEnum to and from the JSON string held in its rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.RawStringEnum

public object RawStringEnumAdapter : Adapter<RawStringEnum> {
  /**
   * nextString()!! throws on a JSON null; otherwise fromRawValue decides the enum value.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RawStringEnum = RawStringEnum.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RawStringEnum,
  ) {
    // The raw string is written unchanged as the value.
    writer.value(value.rawValue)
  }
}
