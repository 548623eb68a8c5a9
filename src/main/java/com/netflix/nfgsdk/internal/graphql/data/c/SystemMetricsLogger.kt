/*
 * Writes the query's leaderboardName as a named string field into an already open JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object SystemMetricsLogger {
   /**
    * Emits a single name/value pair; the caller owns the enclosing braces.
    */
   @JvmStatic
   fun writeLeaderboardName(writer: JsonWriter, builder: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery, adapters: CustomScalarAdapters) {
      writer.name("leaderboardName")
      StringAdapter.toJson(writer, adapters, builder.leaderboardName)
   }
}
