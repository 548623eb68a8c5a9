/*
 * Serializes a BaseType input object for a request: toJson writes a "base" entry only when that
 * property is Optional.Present, and fromJson always throws, so the type can be written but never
 * read.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.BaseType

internal object BaseTypeAdapter : Adapter<BaseType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BaseType {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BaseType,
    ) {
        // Optional.Absent writes nothing. Optional.Present(null) writes "base": null via
        // nullable(), and a present object gets its braces from obj().
        if (value.base is Optional.Present) {
            writer.name("base")
            EntityNavigationBaseAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
        }
    }
}
