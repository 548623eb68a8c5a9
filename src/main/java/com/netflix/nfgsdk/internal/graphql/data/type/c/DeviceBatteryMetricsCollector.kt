/*
 * Maps CollectorType values to JSON strings through rawValue and back through fromRawValue;
 * writeValue and toJson produce identical output.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.GrowthSupportMetadataKey as CollectorType

object DeviceBatteryMetricsCollector : Adapter<CollectorType> {
  // Static counterpart of toJson.
  @JvmStatic
  fun writeValue(writer: JsonWriter, adapters: CustomScalarAdapters, value: CollectorType) {
    // @JvmStatic lets Java callers call DeviceBatteryMetricsCollector.writeValue directly, without
    // going through the INSTANCE field.
    writer.value(value.rawValue)
  }

  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CollectorType {
    // nextString()!! throws a NullPointerException on a null result; how an unrecognized string is
    // handled is up to fromRawValue.
    val _value = reader.nextString()!!
    return CollectorType.Companion.fromRawValue(_value)
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CollectorType) {
    writer.value(value.rawValue)
  }
}
