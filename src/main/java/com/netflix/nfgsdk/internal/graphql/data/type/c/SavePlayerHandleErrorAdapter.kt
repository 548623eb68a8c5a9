/*
 * Converts SavePlayerHandleError values to and from JSON strings: reading looks the string up
 * through safeValueOf, and writing emits the value's rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SavePlayerHandleError

/**
 * A mapper from a string type to custom type when decoding JSON
 */
public object SavePlayerHandleErrorAdapter : Adapter<SavePlayerHandleError> {
    /**
     * The !! turns a null result from nextString into a NullPointerException rather than passing
     * null on to safeValueOf.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SavePlayerHandleError =
        SavePlayerHandleError.Companion.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SavePlayerHandleError) {
        writer.value(value.rawValue)
    }
}
