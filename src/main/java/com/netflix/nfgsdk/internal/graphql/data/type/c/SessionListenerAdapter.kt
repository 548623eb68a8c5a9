/*
 * Serializes a SessionListener into request JSON through its optional base field, using
 * DeepLinkInput, an alias for SectionTreatmentBaseInputAdapter, and rejects decoding.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.SessionListener
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SectionTreatmentBaseInputAdapter as DeepLinkInput

public object SessionListenerAdapter : Adapter<SessionListener> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SessionListener =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SessionListener) {
        if (value.base is com.apollographql.apollo.api.Optional.Present) {
            writer.name("base")
            // Unlike the other adapters in this package that write base, this chain has no
            // nullable() layer. The value inside Present goes straight to the object adapter, with
            // no null-to-JSON-null handling at this step.
            DeepLinkInput.obj().present().toJson(writer, adapters, value.base)
        }
    }
}
