/*
 * Writes a MetadataEntry input value as two required fields, key and value; neither is wrapped in
 * Optional, so both are always written. Reading throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.addPendingContexts as MetadataEntry

object MetadataEntryAdapter : Adapter<MetadataEntry> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MetadataEntry = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetadataEntry,
  ) {
    writer.name("key")
    // key goes through DeviceBatteryMetricsCollector.writeValue, while value below is written as a
    // plain non-null string.
    DeviceBatteryMetricsCollector.writeValue(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
