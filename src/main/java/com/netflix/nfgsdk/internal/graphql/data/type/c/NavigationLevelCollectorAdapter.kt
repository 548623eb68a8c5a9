/*
 * Serializes a NavigationLevelInput to request JSON by passing its one optional base field to
 * DeepLinkInput, and rejects decoding.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelInput

public object NavigationLevelCollectorAdapter : Adapter<NavigationLevelInput> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
            NavigationLevelInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NavigationLevelInput) {
        // The Present check runs before present(), whose wrapper unwraps the Optional. An Absent
        // base leaves the key out entirely rather than writing null.
        if (value.base is com.apollographql.apollo.api.Optional.Present) {
            writer.name("base")
            DeepLinkInput.obj().nullable().present().toJson(writer, adapters, value.base)
        }
    }
}
