/*
 * Serializes ServerElementPageDataPageData into GraphQL JSON with optional base and
 * capabilitiesByButton fields, written in that order and only when set. Both nested adapters come
 * from aliased imports: EntityKindsAdapter is used as BaseInputAdapter, and
 * ControllerCharacteristicsInputAdapter as CapabilitiesByButtonAdapter. Changing those imports
 * changes which adapter handles each field.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ServerElementPageDataPageData
import com.netflix.nfgsdk.internal.graphql.data.type.c.ControllerCharacteristicsInputAdapter as CapabilitiesByButtonAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

object NetflixTraceEventTypeTiming : Adapter<ServerElementPageDataPageData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ServerElementPageDataPageData {
        // The type is only ever sent as input, so parsing it from a response is treated as an
        // error.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ServerElementPageDataPageData
    ) {
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.base)
        }
        // An Absent capabilitiesByButton is skipped independently of base.
        if (value.capabilitiesByButton is Optional.Present) {
            writer.name("capabilitiesByButton")
            CapabilitiesByButtonAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
        }
    }
}
