/*
 * Converts the JSON response of the previous-occurrence leaderboard entries query to and from the
 * LeaderboardMoreEntriesBackwardPrevOccurrenceQuery model types. Reading starts at
 * PreviousOccurrenceAdapter, which passes ngpLeaderboard_previousOccurrence to LeaderboardAdapter.
 * That adapter reads __typename and, only for NGPLeaderboard, rewinds and lets PageAdapter read
 * name and moreEntries. moreEntries goes through EntryFragmentAdapter, which rewinds again to read
 * an entries fragment from the same object. Each nested object is read through obj(true) so that
 * these rewinds can restart it, and the write methods emit fields only, relying on that wrapper
 * for the object's braces.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object LeaderboardPreviousOccurrenceQueryResponseAdapter {

    /**
     * Adapts the top-level Data. Its single field may be absent or JSON null, and in either case
     * the result holds null.
     */
    object PreviousOccurrenceAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.Data> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.Data) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        val fieldNames = listOf("ngpLeaderboard_previousOccurrence")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.Data {
            var ngp_leaderboard_previousOccurrence: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers the object so that LeaderboardAdapter can rewind over it.
                    0 -> ngp_leaderboard_previousOccurrence = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.Data(
                ngpLeaderboard_previousOccurrence = ngp_leaderboard_previousOccurrence
            )
        }

        /**
         * Always writes the field name, followed by JSON null when the value is null.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.Data) {
            writer.name("ngpLeaderboard_previousOccurrence")
            LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
        }
    }

    /**
     * Inside this object the bare name EntryFragmentAdapter resolves to this object, so the
     * fragment-package adapter it calls must stay fully qualified. It reads MoreEntries as
     * __typename plus an entries fragment from the same JSON object.
     */
    object EntryFragmentAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.MoreEntries> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.MoreEntries) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        val fieldNames = listOf("__typename")

        /**
         * The fragment is parsed before __typename is checked, so a missing __typename fails
         * through missingField only after that parse.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.MoreEntries {
            var __typename: kotlin.String? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the start of the same object
            reader.rewind()
            // rewind() works here only because PageAdapter reads moreEntries through obj(true),
            // which buffers the object.
            val leaderboardEntriesFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter.EntryFields.fromJson(reader, customScalarAdapters)
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.MoreEntries(
                __typename = __typename ?: missingField(reader, "__typename"),
                leaderboardEntries = leaderboardEntriesFragment
            )
        }

        /**
         * Puts __typename and the fragment's fields into one object; the braces come from the
         * caller's obj wrapper.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.MoreEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter.EntryFields.toJson(writer, customScalarAdapters, value.leaderboardEntries)
        }
    }

    /**
     * NGPLeaderboard is the only inline fragment, so any other __typename yields a value whose
     * onNGPLeaderboard is null.
     */
    object LeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        val fieldNames = listOf("__typename")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence {
            var __typename: kotlin.String? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            val __typename_ = __typename
            // Throws IllegalStateException when __typename is absent, before any rewind takes
            // place.
            check(__typename_ != null) {
                "__typename was not found"
            }


            // The inline fragment is read again from the start of the object when the concrete type matches
            var location: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.OnNGPLeaderboard? = null
            // For {"__typename":"NGPLeaderboard","name":"n","moreEntries":null}, the test passes,
            // the reader is rewound, and PageAdapter returns name "n" with moreEntries null.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                location = PageAdapter.read(reader, customScalarAdapters)
            }

            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence(
                __typename = __typename_,
                onNGPLeaderboard = location
            )
        }

        /**
         * PageAdapter's name and moreEntries are added to the same object only when
         * onNGPLeaderboard is set; otherwise only __typename is written.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPLeaderboard != null) {
                PageAdapter.write(writer, customScalarAdapters, value.onNGPLeaderboard)
            }
        }
    }

    object PageAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.OnNGPLeaderboard> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.OnNGPLeaderboard) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        /**
         * Index 0 is name and index 1 is moreEntries, matching the when branches in read.
         */
        val fieldNames = listOf("name", "moreEntries")

        /**
         * name is required and fails through missingField when absent. moreEntries stays null when
         * the key is absent or holds JSON null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.OnNGPLeaderboard {
            var name: kotlin.String? = null
            var moreEntries: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.MoreEntries? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the entries object so that EntryFragmentAdapter can rewind
                    // and read its fragment.
                    1 -> moreEntries = EntryFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.OnNGPLeaderboard(
                name = name ?: missingField(reader, "name"),
                moreEntries = moreEntries
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            // moreEntries is always written, as JSON null when the value is null.
            writer.name("moreEntries")
            EntryFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
        }
    }
}
