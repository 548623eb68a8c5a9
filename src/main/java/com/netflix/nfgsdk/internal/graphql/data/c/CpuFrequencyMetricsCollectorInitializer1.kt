/*
 * Writes StatefulSystemMetricsCollector's leaderboardName as a string and maxEntries as an integer
 * under those names. It neither opens nor closes an object, so it must run between the caller's
 * beginObject and endObject.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery as StatefulSystemMetricsCollector

object CpuFrequencyMetricsCollectorInitializer1 {
  @JvmStatic
  fun writeTo(
    writer: JsonWriter,
    value: StatefulSystemMetricsCollector,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
