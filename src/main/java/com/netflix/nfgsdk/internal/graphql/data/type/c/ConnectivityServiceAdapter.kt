/*
 * Serializes a CapabilitiesInput into GraphQL request JSON and refuses to decode one. toJson
 * writes each of the two fields only when it is Optional.Present, so an Absent field produces no
 * key. A present field goes to a nested adapter that is wrapped to emit an object, accept null and
 * unwrap the Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.CapabilitiesInput

public object ConnectivityServiceAdapter : Adapter<CapabilitiesInput> {
    /**
     * Throws on every call, so this adapter can only be used for writing.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CapabilitiesInput =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CapabilitiesInput) {
        if (value.base is com.apollographql.apollo.api.Optional.Present) {
            writer.name("base")
            CapabilitiesBaseAdapter.obj().nullable().present().toJson(writer, adapters, value.base)
        }

        if (value.capabilitiesByButton is com.apollographql.apollo.api.Optional.Present) {
            writer.name("capabilitiesByButton")
            CapabilitiesByButtonAdapter.obj().nullable().present().toJson(writer, adapters, value.capabilitiesByButton)
        }
    }
}
