/*
 * Converts a fragment between JSON and `close`, which is PinotButton under an import alias.
 * Reading always takes __typename first, then reads the object a second time through
 * BatteryLevel.DeviceBatteryMetricsAdapter only when the typename passes the PinotHawkinsButton
 * check. Writing mirrors this by emitting that nested part into the same object only when it is
 * present.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotButton as close

object CloseAdapters {

  object CloseAdapter : Adapter<close> {
    const val STABILITY: Int = 8

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): close {
      var typename: String? = null
      var metrics: DeviceBatteryMetrics? = null
      // Any selectName result other than 0 ends the loop, so this pass collects only __typename.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      // Example: typename "PinotHawkinsButton" fills metrics, while any other typename leaves it
      // null.
      if (possibleTypes("PinotHawkinsButton").evaluate(
          customScalarAdapters.falseVariables, typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding returns the reader to the object's start, so the nested adapter also sees
        // fields this loop already passed.
        reader.rewind()
        metrics = BatteryLevel.DeviceBatteryMetricsAdapter.fromJson(reader, customScalarAdapters)
      }

      return close(
          typename,
          metrics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: close
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      value.pinotHawkinsButton?.let {
        BatteryLevel.DeviceBatteryMetricsAdapter.toJson(writer, customScalarAdapters, it)
      }
    }
  }
}
