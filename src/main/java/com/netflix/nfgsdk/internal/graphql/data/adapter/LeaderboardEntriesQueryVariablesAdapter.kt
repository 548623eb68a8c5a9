/*
 * Writes the three variables of LeaderboardMoreEntriesBackwardQuery as named JSON fields, in a
 * fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery as LeaderboardEntriesQuery

object LeaderboardEntriesQueryVariablesAdapter {
  fun writeArgs(
    writer: JsonWriter,
    `value`: LeaderboardEntriesQuery,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    // last and before go through nullable adapters, so an unset value is written as JSON null
    // rather than left out, while leaderboardName uses the non-null StringAdapter.
    writer.name("last")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)
    writer.name("before")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.before)  }
}
