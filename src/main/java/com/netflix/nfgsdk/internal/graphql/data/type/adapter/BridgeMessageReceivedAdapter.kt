/*
 * Serializes a BridgeMessageReceived as name-value pairs inside an object the caller has already
 * opened. fromJson throws because this type is only ever written.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageReceived

/**
 * Writes NGPSocial_AcknowledgeNotificationInput: playerId always, readAt only when present.
 */
object BridgeMessageReceivedAdapter : Adapter<BridgeMessageReceived> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BridgeMessageReceived =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BridgeMessageReceived) {
    writer.name("playerId")
    // StringAdapter is not nullable, so playerId must be a non-null String; there is no Absent
    // check, so it is sent on every call.
    StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
    if (value.readAt is com.apollographql.apollo.api.Optional.Present) {
      writer.name("readAt")
      // AnyAdapter writes readAt by its runtime kind (map, list, string, number or boolean), so
      // the value the caller stored decides the JSON shape.
      AnyAdapter.present().toJson(writer, customScalarAdapters, value.readAt)
    }
  }
}
