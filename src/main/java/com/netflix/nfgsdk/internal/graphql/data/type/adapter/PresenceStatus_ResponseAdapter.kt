package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus

/**
 * PresenceStatus (NGPPresence_Status) is read and written as its raw value; an unknown value
 * reads as UNKNOWN__.
 */
public object PresenceStatus_ResponseAdapter : Adapter<PresenceStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PresenceStatus = PresenceStatus.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PresenceStatus,
  ) {
    writer.value(value.rawValue)
  }
}
