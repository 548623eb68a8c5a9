/*
 * Serializes a ButtonCapabilitiesInput for a request. Each of its two properties is written under
 * its key only when it is Optional.Present, through that property's own adapter wrapped with
 * obj(), nullable() and present(). fromJson always throws, so values can be sent but never parsed.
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
import com.netflix.nfgsdk.internal.graphql.data.type.ButtonCapabilitiesInput

internal object ButtonCapabilitiesInputAdapter : Adapter<ButtonCapabilitiesInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonCapabilitiesInput {
        error("Input type used in output position")
    }

    /**
     * Writes only name/value pairs. The caller must already have opened the JSON object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ButtonCapabilitiesInput,
    ) {
        if (value.base is Optional.Present) {
            writer.name("base")
            IdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.base)
        }
        // Each property is checked on its own, so either entry, both or neither may appear.
        if (value.capabilitiesByButton is Optional.Present) {
            writer.name("capabilitiesByButton")
            CapabilitiesByButtonAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.capabilitiesByButton)
        }
    }
}
