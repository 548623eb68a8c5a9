/*
 * Writes the leaderboardName variable of LeaderboardCurrentPlayerEntryQuery as one required string
 * pair into a JSON object the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object LeaderboardNameAdapter {
  fun toJson(
    writer: JsonWriter,
    value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
