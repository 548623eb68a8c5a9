/*
 * Writes a TimingEvent input object as GraphQL JSON with two required string fields,
 * achievementName and idempotentKey, always in that order. Reading the type from JSON throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEvent

object NoConnectionError : Adapter<TimingEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimingEvent {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimingEvent) {
        // There is no Optional check here, so both fields are written on every call. StringAdapter
        // takes a non-null String, so neither key can be left out or set to null.
        writer.name("achievementName")
        StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
        writer.name("idempotentKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
    }
}
