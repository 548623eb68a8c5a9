/*
 * Writes the only variable of GetAggregatedStatValueQuery, aggregatedStatName, as a JSON string.
 * It emits just the name and value, so the writer must already be inside an open object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery as AggregatedStatOperation

object AggregatedStatNameSerializer {
    fun serialize(
        writer: JsonWriter,
        operation: AggregatedStatOperation,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("aggregatedStatName")
        StringAdapter.toJson(writer, customScalarAdapters, operation.aggregatedStatName)
    }
}
