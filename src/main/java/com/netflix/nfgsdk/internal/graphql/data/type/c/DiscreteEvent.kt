/*
 * Reads and writes PlayerTransferType as a JSON string: getMetric turns the string into a value,
 * and rawValue turns the value back into a string. readValue and writeValue repeat the bodies of
 * fromJson and toJson, so a change to one pair needs the same change in the other.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as PlayerTransferType

object DiscreteEvent : Adapter<PlayerTransferType> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PlayerTransferType {
    val _value = reader.nextString()!!
    // The !! throws a NullPointerException if nextString returns null, before getMetric is
    // reached.
    return PlayerTransferType.getMetric(_value)
  }

  // Typed counterpart of fromJson.
  fun readValue(reader: JsonReader, adapters: CustomScalarAdapters): PlayerTransferType {
    val _value = reader.nextString()!!
    return PlayerTransferType.getMetric(_value)
  }

  // Typed counterpart of toJson.
  fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: PlayerTransferType,
  ) {
    writer.value(value.rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: PlayerTransferType,
  ) {
    writer.value(value.rawValue)
  }
}
