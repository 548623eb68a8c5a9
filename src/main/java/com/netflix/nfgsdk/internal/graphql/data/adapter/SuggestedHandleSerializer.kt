/*
 * Writes the handle variable of UpiHandleAvailabilityQuery as a JSON string, emitting only the
 * name and value into the object the caller already has open.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery as HandleOperation

object SuggestedHandleSerializer {
    fun serialize(
        writer: JsonWriter,
        suggested: HandleOperation,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, suggested.handle)
    }
}
