/*
 * Maps NGP_GameTrialStatus to and from a single JSON string: fromJson reads a string and looks it
 * up with safeValueOf, and toJson writes the status's value back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

internal object GameTrialStatusAdapter : Adapter<`NGP_GameTrialStatus`> {
    /**
     * The !! means a null string fails here instead of reaching safeValueOf.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): `NGP_GameTrialStatus` =
        NGP_GameTrialStatus.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: `NGP_GameTrialStatus`,
    ) {
        writer.value(value.value)
    }
}
