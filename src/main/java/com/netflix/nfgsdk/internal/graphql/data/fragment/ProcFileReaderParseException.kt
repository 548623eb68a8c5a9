/*
 * Converts JSON to and from PinotListSection values using Apollo adapters. EntitiesAdapter reads
 * the object holding the optional entities field and passes its nested object to ItemAdapter.
 * ItemAdapter reads __typename, rewinds the reader, and parses the same object again through
 * ProcessorsConfAdapters.Connection. Writing mirrors this order: the entities name,
 * then __typename, then the fragment's own fields inside the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProcFileReaderParseException {

    object ItemAdapter : Adapter<PinotListSection.Entities> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * A missing __typename makes missingField throw instead of yielding an entity with a null
         * type.
         */
        override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotListSection.Entities {
            var __typename: String? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment is read from the start of the same object.
            reader.rewind()
            // Without the rewind, the fragment adapter would start after the names the loop
            // already consumed and would miss its fields.
            val entityFragment = ProcessorsConfAdapters.Connection.fromJson(reader, customScalarAdapters)

            return PinotListSection.Entities(
                __typename = __typename ?: missingField(reader, "__typename"),
                pinotEntityConnection = entityFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotListSection.Entities) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            ProcessorsConfAdapters.Connection.toJson(writer, customScalarAdapters, value.pinotEntityConnection)
        }
    }

    object EntitiesAdapter : Adapter<PinotListSection> {
        val RESPONSE_NAMES = listOf("entities")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotListSection {
            var entities: PinotListSection.Entities? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so ItemAdapter's rewind has a start to
                    // return to; nullable() turns a JSON null into a null entities value.
                    0 -> entities = ItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // entities stays null both when the field is JSON null and when it is absent, since no
            // missingField check is made.
            return PinotListSection(
                entities = entities
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotListSection) {
            writer.name("entities")
            ItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entities)

        }
    }
}
