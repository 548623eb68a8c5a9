/*
 * Writes the user IDs query's variables as JSON, with a single "userIds" key.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.netflix.nfgsdk.internal.graphql.data.UserIdsQuery

object UserIdsQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        query: UserIdsQuery,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("userIds")
        // StringAdapter.list() emits a JSON array of strings, in the order query.userIds() returns
        // them; an empty list produces an empty array.
        StringAdapter.list().toJson(writer, customScalarAdapters, query.userIds())
    }
}
