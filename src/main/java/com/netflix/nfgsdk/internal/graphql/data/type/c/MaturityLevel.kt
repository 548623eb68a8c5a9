/*
 * Writes a ServerElementEntityData input object as GraphQL JSON through Apollo's Adapter
 * interface. Its base field is emitted only when that field is set.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ServerElementEntityData

object MaturityLevel : Adapter<ServerElementEntityData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerElementEntityData {
        // Input objects are only sent and never parsed from a response, so any read attempt fails
        // at once.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ServerElementEntityData,
    ) {
        if (value.base is Optional.Present) {
            writer.name("base")
            // Through nullable(), Present(null) is written as a JSON null. A non-null value is
            // passed to Tracked inside the object braces that obj() adds.
            Tracked.obj().nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.base
            )
        }
    }
}
