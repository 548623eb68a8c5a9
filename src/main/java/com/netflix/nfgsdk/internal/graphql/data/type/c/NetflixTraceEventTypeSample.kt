/*
 * Serializes NetflixTraceEventTypeSampleInput into GraphQL JSON with two optional fields, base and
 * capabilitiesByButton. Each field is checked on its own, so any mix of set and unset fields is
 * allowed. Reading from JSON always throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeSampleInput

object NetflixTraceEventTypeSample : Adapter<NetflixTraceEventTypeSampleInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NetflixTraceEventTypeSampleInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NetflixTraceEventTypeSampleInput
    ) {
        // Fields are written in a fixed order, with base before capabilitiesByButton. When both
        // are Absent, this method writes nothing, and the caller gets an empty object.
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.base)
        }
        if (value.capabilitiesByButton is Optional.Present) {
            writer.name("capabilitiesByButton")
            // This uses the same unwrap chain as base, with the nested object handled by
            // CapabilitiesByButtonAdapter.
            CapabilitiesByButtonAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
        }
    }
}
