/*
 * Writes a WifiConnection input object containing only its senderId as a string; reading one from
 * JSON throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.WifiConnection

object WifiConnectionAdapter : Adapter<WifiConnection> {

  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): WifiConnection = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: WifiConnection,
  ) {
    // senderId is written on every call, unlike the Optional fields in the other input adapters,
    // so this key always appears in the output.
    writer.name("senderId")
    // StringAdapter writes senderId as a non-null JSON string.
    StringAdapter.toJson(writer, adapters, value.senderId)
  }
}
