/*
 * Maps EntityKind, aliased AppHeartbeatType, to and from a bare JSON string via rawValue and
 * fromRawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.EntityKind as AppHeartbeatType

object AppHeartbeat : Adapter<AppHeartbeatType> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AppHeartbeatType {
    // The !! throws NullPointerException if nextString returns null rather than text.
    val rawValue = reader.nextString()!!
    return AppHeartbeatType.fromRawValue(rawValue)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AppHeartbeatType) {
    // Emits only the string, matching the single nextString read in fromJson.
    writer.value(value.rawValue)
  }
}
