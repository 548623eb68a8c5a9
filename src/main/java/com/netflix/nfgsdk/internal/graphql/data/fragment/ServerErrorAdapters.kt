/*
 * Converts between JSON and ServerError, which holds two optional nested objects, "unifiedEntity"
 * and "contextualArtwork"; the second holds an optional "verticalArtwork". Each nested object has
 * its own adapter. The two adapters that carry "__typename" read it first, rewind the reader, and
 * pass the same object to a fragment adapter, storing its result beside the typename. Those
 * rewinds work only because their objects arrive through obj(true), while contextualArtwork needs
 * no rewind and uses an unbuffered obj(). toJson writes the same shape and emits every key, with
 * null for absent objects.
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

object ServerErrorAdapters {
    object ServerErrorAdapter : Adapter<ServerError> {
        /**
         * Index 0 is unifiedEntity and index 1 is contextualArtwork in the when below, so
         * reordering this list would swap the branches.
         */
        val NAMES: List<String> = listOf("unifiedEntity", "contextualArtwork")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
            var unifiedEntity: ServerError.UnifiedEntity? = null
            var contextualArtwork: ServerError.ContextualArtwork? = null
            // Keys may come in any order. Each match overwrites its variable, so a repeated key
            // keeps its last value, and any other selectName result ends the loop.
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // This wrapper is unbuffered because ContextualArtworkAdapter never rewinds.
                    1 -> contextualArtwork = ContextualArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ServerError(
                unifiedEntity,
                contextualArtwork
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) {
            // Both keys are written even when their values are null.
            writer.name("unifiedEntity")
            UnifiedEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.unifiedEntity)
            writer.name("contextualArtwork")
            ContextualArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contextualArtwork)
        }
    }

    object UnifiedEntityAdapter : Adapter<ServerError.UnifiedEntity> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.UnifiedEntity {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment fields are read from the same object again
            reader.rewind()
            // The rewound reader starts at the beginning of the object, so this adapter sees every
            // field again, including __typename.
            val entity = CpuMetricsCollectorInitializer.MovieOrShowEntityAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            // The !! cannot fail here because missingField does not return. For example, an object
            // with a "title" key and no __typename ends in the missingField error, not in a
            // NullPointerException.
            return ServerError.UnifiedEntity(__typename!!, entity)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError.UnifiedEntity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written directly after __typename in the same JSON object,
            // which is the inverse of the rewind-based read.
            CpuMetricsCollectorInitializer.MovieOrShowEntityAdapter.toJson(writer, customScalarAdapters, value.movieOrShowEntity)
        }
    }

    object ContextualArtworkAdapter : Adapter<ServerError.ContextualArtwork> {
        val NAMES: List<String> = listOf("verticalArtwork")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.ContextualArtwork {
            var verticalArtwork: ServerError.VerticalArtwork? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    // The wrapper is buffered so VerticalArtworkAdapter can rewind inside this
                    // nested object.
                    0 -> verticalArtwork = VerticalArtworkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ServerError.ContextualArtwork(
                verticalArtwork
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError.ContextualArtwork) {
            writer.name("verticalArtwork")
            // A null verticalArtwork is written as JSON null by the nullable wrapper.
            VerticalArtworkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.verticalArtwork)
        }
    }

    object VerticalArtworkAdapter : Adapter<ServerError.VerticalArtwork> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.VerticalArtwork {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment fields are read from the same object again
            reader.rewind()
            // This uses the same read-twice pattern as UnifiedEntityAdapter, here filling the
            // fragment through CreateMetricsAdapter.
            val metricsCompositeMetricsInitializer = CompositeMetricsCollectorBuilder.CreateMetricsAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            // If __typename was absent, missingField has already ended the call, so the !! only
            // ever sees a non-null value.
            return ServerError.VerticalArtwork(__typename!!, metricsCompositeMetricsInitializer)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError.VerticalArtwork) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment value comes from basicImage and is merged into the object that holds
            // __typename, with no key of its own.
            CompositeMetricsCollectorBuilder.CreateMetricsAdapter.toJson(writer, customScalarAdapters, value.basicImage)
        }
    }
}
