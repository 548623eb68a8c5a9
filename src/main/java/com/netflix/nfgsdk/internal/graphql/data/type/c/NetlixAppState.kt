/*
 * Serializes ServerElementSectionData into GraphQL JSON, writing base only when it is set. Any
 * attempt to read the type back from JSON is rejected.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ServerElementSectionData
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParentalGateLocationAdapter as SectionBaseInputAdapter

object NetlixAppState : Adapter<ServerElementSectionData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerElementSectionData {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ServerElementSectionData
    ) {
        if (value.base is Optional.Present) {
            writer.name("base")
            // SectionBaseInputAdapter is ParentalGateLocationAdapter under an import alias. The
            // nullable() layer turns Present(null) into a literal JSON null instead of passing
            // null to the nested adapter.
            SectionBaseInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.base)
        }
    }
}
