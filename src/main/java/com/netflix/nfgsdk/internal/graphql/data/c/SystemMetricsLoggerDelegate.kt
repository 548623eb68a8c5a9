/*
 * Writes the query's leaderboardName as a named string field into an already open JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object SystemMetricsLoggerDelegate {
   /**
    * Emits a single name/value pair; the caller owns the enclosing braces.
    */
   @JvmStatic
   fun writeLeaderboardName(writer: JsonWriter, collector: com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery, adapters: CustomScalarAdapters) {
      writer.name("leaderboardName")
      StringAdapter.toJson(writer, adapters, collector.leaderboardName)
   }
}
