/*
 * Writes a UiEvent input object as GraphQL JSON, emitting base only when it is set. The object
 * cannot be read back from JSON.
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
import com.netflix.nfgsdk.internal.graphql.data.type.UiEvent
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseInputAdapter

object NetflixTraceCategory : Adapter<UiEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UiEvent {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UiEvent) {
        if (value.base is Optional.Present) {
            writer.name("base")
            // Unlike the other adapters here, this chain has no nullable() layer. The value held
            // by Present goes straight into the object adapter for EntityKindsAdapter, which is
            // imported under the name BaseInputAdapter.
            BaseInputAdapter.obj().present()
                .toJson(writer, customScalarAdapters, value.base)
        }
    }
}
