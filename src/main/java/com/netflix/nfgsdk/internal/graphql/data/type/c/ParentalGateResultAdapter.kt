/*
 * Serializes a ParentalGateResult for outgoing requests by writing its optional base field through
 * DeepLinkInput, which here is an import alias for SectionTreatmentBaseInputAdapter. Reading one
 * from JSON is not supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ParentalGateResult
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

public object ParentalGateResultAdapter : Adapter<ParentalGateResult> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ParentalGateResult =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ParentalGateResult) {
        // For example, base = Present(x) writes "base" followed by the object that DeepLinkInput
        // produces for x, while base = Absent writes nothing, so the key is missing from the JSON.
        if (value.base is com.apollographql.apollo.api.Optional.Present) {
            writer.name("base")
            DeepLinkInput.obj().nullable().present().toJson(writer, adapters, value.base)
        }
    }
}
