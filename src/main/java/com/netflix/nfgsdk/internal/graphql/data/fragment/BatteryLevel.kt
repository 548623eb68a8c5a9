/*
 * Converts between JSON and DeviceBatteryMetrics, which holds a type name, an optional display
 * string and a required "onPress" object. DeviceBatteryMetricsAdapter reads the three keys by name
 * and passes "onPress" to MetricAdapter through a buffered obj(true) wrapper. MetricAdapter reads
 * "__typename", rewinds to the start of that object and lets
 * CompositeMetricsCollector.ActionAdapter read the same object again for the action fields. On
 * output, both adapters write into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object BatteryLevel {

  object MetricAdapter : Adapter<DeviceBatteryMetrics.OnPress> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetrics.OnPress {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object again
      reader.rewind()
      val metrics = CompositeMetricsCollector.ActionAdapter.fromJson(reader, customScalarAdapters)

      // Runs after the action fields are parsed; missingField throws, so the constructor below
      // always receives a non-null type name.
      if (__typename == null) missingField(reader, "__typename")
      return DeviceBatteryMetrics.OnPress(
              `__typename`
              ,metrics
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeviceBatteryMetrics.OnPress) {
      writer.name("__typename")
      StringAdapter.toJson(writer , customScalarAdapters, value.typename)
      // No name is written first, so the action fields join __typename inside the object that
      // obj(true) opens.
      CompositeMetricsCollector.ActionAdapter.toJson(writer , customScalarAdapters, value.anyAction)
    }
  }

  object DeviceBatteryMetricsAdapter : Adapter<DeviceBatteryMetrics> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "displayString",
      "onPress",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceBatteryMetrics {
      var __typename: String? = null
      var displayString: String? = null
      var onPress: DeviceBatteryMetrics.OnPress? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffering is required here because MetricAdapter rewinds the reader inside this
          // object.
          2 -> onPress = MetricAdapter.obj(
                true)
                .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // displayString has no check, so for {"__typename":"A","onPress":{...}} it simply stays
      // null, while leaving out "onPress" or "__typename" fails here.
      if (__typename == null) missingField(reader, "__typename")
      if (onPress == null) missingField(reader, "onPress")
      return DeviceBatteryMetrics(
        `__typename`,
        displayString,
        onPress
      )
    }

    /**
     * Keys are always written in the order __typename, displayString, onPress, and displayString
     * is written even when it is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeviceBatteryMetrics) {
      writer.name("__typename")
      StringAdapter.toJson(writer , customScalarAdapters, value.typename)
      writer.name("displayString")
      NullableStringAdapter.toJson(writer , customScalarAdapters, value.displayString)
      writer.name("onPress")
      MetricAdapter.obj(
            true).toJson(writer, customScalarAdapters, value.onPress)
    }
  }
}
