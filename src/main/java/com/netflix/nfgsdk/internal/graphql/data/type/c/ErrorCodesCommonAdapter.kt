/*
 * Writes an ErrorCodesCommon as request JSON through its single optional base field, and refuses
 * to decode one.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorCodesCommon

public object ErrorCodesCommonAdapter : Adapter<ErrorCodesCommon> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ErrorCodesCommon =
        throw IllegalStateException("Input type used in output position")

    /**
     * Writes only a key and value into an object the caller has already opened. If base is Absent,
     * nothing is written; if it is Present(null), the nullable wrapper emits "base": null.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ErrorCodesCommon) {
        if (value.base is com.apollographql.apollo.api.Optional.Present) {
            writer.name("base")
            Tracked.obj().nullable().present().toJson(writer, adapters, value.base)
        }
    }
}
