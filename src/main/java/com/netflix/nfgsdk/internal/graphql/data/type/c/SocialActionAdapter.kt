/*
 * Maps SocialActionType to and from JSON strings: decoding passes the read string to safeValueOf,
 * and encoding writes rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionType

/**
 * A mapper from a string type to custom type when decoding JSON
 */
public object SocialActionAdapter : Adapter<SocialActionType> {
    /**
     * Reading requires a string; the !! throws a NullPointerException if nextString yields null.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
            SocialActionType = SocialActionType.Companion.safeValueOf(reader.nextString()!!)

    /**
     * Emits a bare string with no key; the caller supplies the field name.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SocialActionType) {
        writer.value(value.rawValue)
    }
}
