/*
 * Writes the userIds variable of NgpPublicUsersQuery as a JSON array of strings. list() adds the
 * array brackets around the elements StringAdapter writes, so an empty list becomes [].
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery as UserIdsOperation

object UserIdsSerializer {
    fun serialize(
        writer: JsonWriter,
        operation: UserIdsOperation,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("userIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, operation.userIds)
    }
}
