/*
 * Converts the AchievementsQuery response between JSON and its Kotlin model. AchievementsAdapter
 * handles the top-level object and hands each element of the ngpAchievements array to ItemAdapter.
 * ItemAdapter reads __typename, rewinds, and lets AchievementFragmentAdapter read the same
 * element's fields into the fragment. On output it writes __typename and the fragment's fields
 * into one object. The rewind depends on the items being read through a buffered object adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery as AchievementsOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementFragmentAdapter

object AchievementsOperationAdapter {

    object AchievementsAdapter : Adapter<AchievementsOperation.Data> {
        /**
         * selectName returns the position of the matched key in this list, so the 0 branch below
         * handles ngpAchievements and any other result ends the loop.
         */
        val responseNames = listOf("ngpAchievements")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AchievementsOperation.Data = deserialize(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementsOperation.Data,
        ) {
            serialize(writer, customScalarAdapters, value)
        }

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AchievementsOperation.Data {
            var ngpAchievements: List<AchievementsOperation.NgpAchievement>? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers each array element, which is what allows ItemAdapter to
                    // rewind and read it twice; list() reads the enclosing JSON array.
                    0 -> ngpAchievements = ItemAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // If the key never appeared, the list is still null and missingField raises an error
            // instead of returning Data.
            return AchievementsOperation.Data(
                ngpAchievements = ngpAchievements ?: missingField(reader, "ngpAchievements")
            )
        }

        fun serialize(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementsOperation.Data,
        ) {
            writer.name("ngpAchievements")
            // The obj wrapper opens and closes each element's object, so ItemAdapter.serialize
            // writes only the fields inside it.
            ItemAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.ngpAchievements)
        }
    }

    object ItemAdapter : Adapter<AchievementsOperation.NgpAchievement> {

        /**
         * Only __typename is matched in this first pass; the fragment picks up the element's other
         * fields after the rewind.
         */
        val responseNames = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AchievementsOperation.NgpAchievement = deserialize(reader, customScalarAdapters)

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AchievementsOperation.NgpAchievement {
            var typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // The fragment reads the same object again from its start
            reader.rewind()
            val fragment = AchievementFragmentAdapter.FragmentAdapter.deserialize(reader, customScalarAdapters)

            // A missing __typename fails here, after the fragment has already been read.
            return AchievementsOperation.NgpAchievement(
                typename = typename ?: missingField(reader, "__typename"),
                achievement = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementsOperation.NgpAchievement,
        ) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AchievementsOperation.NgpAchievement,
        ) {
            // __typename and the fragment's fields go into the same object with no nesting,
            // mirroring how deserialize reads both from one element.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            AchievementFragmentAdapter.FragmentAdapter.serialize(writer, customScalarAdapters, value.achievement)
        }
    }
}
