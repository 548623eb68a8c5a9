/*
 * Converts SnapshotLite values, imported here under the name TimestampedEntity, to and from JSON
 * objects that hold an id string and a createTimestamp of any JSON shape.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotLite as TimestampedEntity

object TimestampedEntityResponseAdapter {

    object TimestampedEntityAdapter : Adapter<TimestampedEntity> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimestampedEntity {
            var _id: kotlin.String? = null
            var _createTimestamp: kotlin.Any? = null

            // The loop stops when selectName gives an index not listed, after which both fields
            // must have been seen.
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required: missingField raises an error naming the first one absent,
            // checking id before createTimestamp.
            return TimestampedEntity(
                id = _id ?: missingField(reader, "id"),
                createTimestamp = _createTimestamp ?: missingField(reader, "createTimestamp"),
            )
        }

        /**
         * Writes only the two fields; the caller opens and closes the surrounding object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimestampedEntity) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("createTimestamp")
            AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
        }

        val FIELD_NAMES = listOf(
            "id",
            "createTimestamp",
        )
    }
}
