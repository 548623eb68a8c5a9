/*
 * Writes the operation's single handle variable into the caller's open JSON object as a name
 * followed by its value, using the non-null string adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.HandleOperation

object HandledExceptionWriter {
    // Writes the operation's variables as JSON fields.
    @JvmStatic
    fun write(writer: JsonWriter, exception: HandleOperation, customScalarAdapters: CustomScalarAdapters) {
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, exception.handle)
    }
}
