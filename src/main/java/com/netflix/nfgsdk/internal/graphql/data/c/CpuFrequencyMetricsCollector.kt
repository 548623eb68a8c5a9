/*
 * Writes the leaderboardName string and the maxEntries integer of LeaderboardVariables as named
 * JSON values. It opens no object itself, so the caller must already have begun one and must close
 * it afterwards.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery as LeaderboardVariables

object CpuFrequencyMetricsCollector {
  @JvmStatic
  fun writeTo(
    writer: JsonWriter,
    value: LeaderboardVariables,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
