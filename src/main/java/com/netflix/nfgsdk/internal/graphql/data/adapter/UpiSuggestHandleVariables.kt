/*
 * Writes the prefetch variable for UpiSuggestHandleMutation, which calls it from
 * serializeVariables; the Boolean becomes JSON true or false under the name prefetch, inside the
 * caller's open object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation

object UpiSuggestHandleVariables {
    fun serialize(
        writer: JsonWriter,
        mutation: UpiSuggestHandleMutation,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("prefetch")
        BooleanAdapter.toJson(writer, customScalarAdapters, mutation.prefetch)
    }
}
