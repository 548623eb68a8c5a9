/*
 * Converts between JSON and a RequestResourceLocationType that holds one optional nested object
 * under "entity". The outer adapter passes that object to ResourceLocationMetricsAdapter through a
 * buffered, nullable wrapper. The inner adapter reads "__typename", rewinds, and then lets
 * EntityTreatmentAdapter read the same object again to fill the fragment part. Writing mirrors
 * this, putting the typename and the fragment's fields into one JSON object.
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

object ResourceLocationAdapters {
    object ResourceLocationTypeAdapter : Adapter<RequestResourceLocationType> {
        /**
         * The position of each name here is the number selectName returns, so the when branches
         * below depend on this order.
         */
        val NAMES: List<String> = listOf("entity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestResourceLocationType {
            var entity: RequestResourceLocationType.Entity? = null
            // The loop ends on any selectName result other than 0, and entity stays null if the
            // key never appears or holds JSON null.
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    // obj(true) buffers the nested object, and that buffering is what lets the
                    // inner adapter call rewind on it.
                    0 -> entity = ResourceLocationMetricsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return RequestResourceLocationType(
                entity
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestResourceLocationType) {
            writer.name("entity")
            // A null entity is written as JSON null by the nullable wrapper.
            ResourceLocationMetricsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity)
        }
    }

    object ResourceLocationMetricsAdapter : Adapter<RequestResourceLocationType.Entity> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestResourceLocationType.Entity {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment fields are read from the same object again
            reader.rewind()
            val sender = EntityTreatmentAdapters.EntityTreatmentAdapter.fromJson(reader, customScalarAdapters)
            // This check runs only after the fragment read, so a missing __typename is reported
            // after EntityTreatmentAdapter has already consumed the object.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return RequestResourceLocationType.Entity(__typename, sender)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestResourceLocationType.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No key is written before the fragment, so its fields land in the same JSON object as
            // __typename, which matches how fromJson reads them.
            EntityTreatmentAdapters.EntityTreatmentAdapter.toJson(writer, customScalarAdapters, value.pinotUIEntity)
        }
    }
}
