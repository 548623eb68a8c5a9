/*
 * Converts between JSON and DeviceBatteryMetricsCollector, whose optional "entities" object is
 * read by MetricAdapter. MetricAdapter takes "__typename" by name, then rewinds to the start of
 * the same object and hands the whole object to ProcessorsConfAdapters.Connection. One JSON object
 * therefore supplies both the type name and the nested fragment. The rewind needs a buffered
 * reader, so BatteryIntentDataAdapter wraps MetricAdapter in obj(true).
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapters for DeviceBatteryMetricsCollector. Fields are picked by name, so key order in the JSON does not
 * matter.
 */
object BatteryIntent {

  object MetricAdapter : Adapter<DeviceBatteryMetricsCollector.Entities> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetricsCollector.Entities {
      var __typename: String? = null
      // Reads keys until selectName returns anything other than 0, the only index listed in
      // RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      val metrics = ProcessorsConfAdapters.Connection.fromJson(reader, customScalarAdapters)

      // Checked after the fragment read, so a missing type name fails only once the whole object
      // has been parsed; missingField raises an error instead of returning.
      if (__typename == null) missingField(reader, "__typename")
      return DeviceBatteryMetricsCollector.Entities(
              `__typename`
              ,metrics
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeviceBatteryMetricsCollector.Entities) {
      writer.name("__typename")
      StringAdapter.toJson(writer , customScalarAdapters, value.typename)
      // Written with no name of its own, so the fragment's fields land in the same object beside
      // __typename.
      ProcessorsConfAdapters.Connection.toJson(writer , customScalarAdapters, value.pinotEntityConnection)
    }
  }

  object BatteryIntentDataAdapter : Adapter<DeviceBatteryMetricsCollector> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "entities",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetricsCollector {
      var metric: DeviceBatteryMetricsCollector.Entities? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or null "entities" leaves metric null, and no missingField check applies to
          // it.
          0 -> metric = MetricAdapter.obj(
                  true).nullable()
                  .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return DeviceBatteryMetricsCollector(
              metric
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeviceBatteryMetricsCollector) {
      writer.name("entities")
      MetricAdapter.obj(
            true).nullable().toJson(writer, customScalarAdapters, value.entities)
    }
  }
}
