/*
 * Serializes NetflixTraceEventTypeDataAccessInput for use as a GraphQL variable. Deserialization
 * throws because the type is input-only.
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
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeDataAccessInput

object NetflixTraceEventTypeDataAccess : Adapter<NetflixTraceEventTypeDataAccessInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NetflixTraceEventTypeDataAccessInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NetflixTraceEventTypeDataAccessInput
    ) {
        // Checking Present before writing the name keeps the key and its value together. For
        // Absent both are skipped and the JSON stays valid, whereas writing the name alone would
        // leave a dangling key.
        if (value.base is Optional.Present) {
            writer.name("base")
            // For example, Present(null) writes "base": null, and Present(x) writes "base": { ...
            // } with the fields supplied by BaseInputAdapter.
            BaseInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.base)
        }
    }
}
