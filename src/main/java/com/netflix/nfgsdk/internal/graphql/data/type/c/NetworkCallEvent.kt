/*
 * Serializes NetworkCallEventInput into GraphQL JSON with three optional fields: base,
 * capabilitiesByButton and canHandleClientSideTransitionsForLiveEvents. Each is emitted only when
 * Optional.Present, and always in that order. Two of the fields are nested objects handled by
 * other adapters, and the third is a scalar Boolean. Reading the type from JSON throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEventInput

object NetworkCallEvent : Adapter<NetworkCallEventInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkCallEventInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkCallEventInput) {
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.base)
        }
        if (value.capabilitiesByButton is Optional.Present) {
            writer.name("capabilitiesByButton")
            CapabilitiesByButtonAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.capabilitiesByButton)
        }
        // The Boolean needs no obj() wrapper because it is a scalar. NullableBooleanAdapter writes
        // true, false or null, so Present(null) sends an explicit null while Absent leaves the key
        // out.
        if (value.canHandleClientSideTransitionsForLiveEvents is Optional.Present) {
            writer.name("canHandleClientSideTransitionsForLiveEvents")
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.canHandleClientSideTransitionsForLiveEvents)
        }
    }
}
