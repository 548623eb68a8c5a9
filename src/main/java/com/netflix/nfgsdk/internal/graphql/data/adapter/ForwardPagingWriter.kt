/*
 * Writes the variables of the forward leaderboard page query into a JSON object the caller has
 * already opened. leaderboardName is written first as a required string, then first and after as
 * nullable values.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery as LeaderboardForwardPageOperation

object ForwardPagingWriter {
    @JvmStatic
    fun write(writer: JsonWriter, value: LeaderboardForwardPageOperation, customAdapters: CustomScalarAdapters) {
        writer.name("leaderboardName").also {
            StringAdapter.toJson(writer, customAdapters, value.leaderboardName)
        }
        // first and after are the forward counterparts of last and before in BackwardPagingWriter,
        // and both may be null.
        writer.name("first").also {
            NullableIntAdapter.toJson(writer, customAdapters, value.first)
        }
        writer.name("after").also {
            NullableStringAdapter.toJson(writer, customAdapters, value.after)
        }
    }
}
