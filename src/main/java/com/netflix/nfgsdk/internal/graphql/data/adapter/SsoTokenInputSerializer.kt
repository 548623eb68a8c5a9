/*
 * Writes the input variable of InputOperation as a nested object, with obj() around
 * InputTypeAdapter opening and closing it; only the name and value are emitted, inside the
 * caller's open object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputTypeAdapter

object SsoTokenInputSerializer {
    fun serialize(
        writer: JsonWriter,
        input: InputOperation,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("input")
        InputTypeAdapter.obj().toJson(writer, customScalarAdapters, input.input)
    }
}
