/*
 * Writes the leaderboard query's variables as JSON. It emits a single "leaderboardName" key with
 * the query's leaderboardName value, written through Apollo's string adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery as LeaderboardQuery

object LeaderboardQuery_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, query: LeaderboardQuery, customScalarAdapters: CustomScalarAdapters) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, query.leaderboardName)
    }
}
