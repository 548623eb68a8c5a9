/*
 * Writes a LeaderboardPreviousOccurrenceQuery's values as "leaderboardName" and then "maxEntries"
 * into a JSON object that the caller has opened. The output order follows the order of the calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery as LeaderboardPreviousOccurrenceQuery

object LeaderboardInputAdapter {
  @JvmStatic
  fun write(
    writer: JsonWriter,
    value: LeaderboardPreviousOccurrenceQuery,
    adapters: CustomScalarAdapters
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, adapters, value.leaderboardName)

    writer.name("maxEntries")
    // IntAdapter takes a non-null Int, so maxEntries is written as a number and never as null.
    IntAdapter.toJson(writer, adapters, value.maxEntries)

  }
}
