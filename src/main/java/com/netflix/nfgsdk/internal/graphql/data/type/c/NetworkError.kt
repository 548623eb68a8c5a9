/*
 * Reads and writes Esn as a bare JSON string through its rawValue. Unlike the input-object
 * adapters, this adapter works in both directions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.Esn

object NetworkError : Adapter<Esn> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Esn {
      return readValue(reader, customScalarAdapters)
    }

    fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Esn {
        // The !! makes a null result from nextString() fail with a NullPointerException instead of
        // being passed to fromRawValue.
        return Esn.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Esn) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Esn) {
        // Only the raw string is written, so the output carries no wrapping object.
        writer.value(value.rawValue)
    }
}
