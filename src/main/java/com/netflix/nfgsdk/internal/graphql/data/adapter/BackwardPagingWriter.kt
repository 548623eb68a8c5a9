/*
 * Writes the variables of the backward leaderboard page query into a JSON object the caller has
 * already opened. leaderboardName goes first as a required string, then last and before as
 * nullable values, each name followed directly by its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery as LeaderboardBackwardPageOperation

object BackwardPagingWriter {
    @JvmStatic
    fun write(writer: JsonWriter, value: LeaderboardBackwardPageOperation, customAdapters: CustomScalarAdapters) {
        writer.name("leaderboardName").also {
            StringAdapter.toJson(writer, customAdapters, value.leaderboardName)
        }
        writer.name("last").also {
            NullableIntAdapter.toJson(writer, customAdapters, value.last)
        }
        // before pairs with last to page backwards. Either may be null and is passed through the
        // nullable adapter under its name.
        writer.name("before").also {
            NullableStringAdapter.toJson(writer, customAdapters, value.before)
        }
    }
}
