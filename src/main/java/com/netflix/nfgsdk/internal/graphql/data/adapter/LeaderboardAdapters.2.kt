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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPreviousOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesAdapters

/**
 * Response adapters for LeaderboardPreviousOccurrenceQuery, from the root field down to the
 * entries connection.
 */
object LeaderboardAdapters {
    object PreviousOccurrenceAdapter : Adapter<LeaderboardPreviousOccurrenceQuery.Data> {
        val RESPONSE_NAMES = listOf("ngpLeaderboard_previousOccurrence")
        val SIZE_HINT = 8

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.Data {
            return read(reader, adapters)
        }

        /**
         * Reading stops at the first index that is not 0, so a missing root field leaves
         * previousOccurrence null.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.Data {
            var previousOccurrence: LeaderboardPreviousOccurrenceQuery.PreviousOccurrence? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so MetricAdapter can call rewind() on it;
                    // nullable() maps a JSON null to null.
                    0 -> previousOccurrence = MetricAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            return LeaderboardPreviousOccurrenceQuery.Data(previousOccurrence)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.Data) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.Data) {
            // The name is always written, so a null previousOccurrence is sent as an explicit JSON
            // null.
            writer.name("ngpLeaderboard_previousOccurrence")
            MetricAdapter.obj(true).nullable().toJson(writer, adapters, value.previousOccurrence)
        }
    }
    /**
     * Reads __typename first, then decides from it whether the NGPLeaderboard inline fragment
     * applies.
     */
    object MetricAdapter : Adapter<LeaderboardPreviousOccurrenceQuery.PreviousOccurrence> {
        val RESPONSE_NAMES = listOf("__typename")
        val SIZE_HINT = 8

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.PreviousOccurrence {
            return read(reader, adapters)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.PreviousOccurrence {
            var __typename: String? = null
            var onNGPLeaderboard: LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            // The fragment's type condition cannot be checked without __typename, so its absence
            // is an error, not a null.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // The inline fragment's fields are read again from the start of the same object
            if (possibleTypes("NGPLeaderboard").evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
                // Without the rewind the reader would already be past the object's fields and
                // NamedEntriesAdapter would read nothing. This only works because the parent used
                // obj(true).
                reader.rewind()
                onNGPLeaderboard = NamedEntriesAdapter.read(reader, adapters)
            }
            return LeaderboardPreviousOccurrenceQuery.PreviousOccurrence(
                __typename,
                onNGPLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.PreviousOccurrence) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.PreviousOccurrence) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // The fragment's fields go into the same object right after __typename, not into a
            // nested object. When the fragment is absent only __typename is written.
            value.onNGPLeaderboard?.let { NamedEntriesAdapter.write(writer, adapters, it) }
        }
    }
    /**
     * Fields of the NGPLeaderboard inline fragment. name is required and playerCentricEntries may
     * be null.
     */
    object NamedEntriesAdapter : Adapter<LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard> {
        val RESPONSE_NAMES = listOf("name", "playerCentricEntries")
        val SIZE_HINT = 8

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard {
            return read(reader, adapters)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard {
            var name: String? = null
            var playerCentricEntries: LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, adapters)
                    // Buffered for the same reason as above: EntriesConnectionAdapter rewinds to
                    // read its fragment.
                    1 -> playerCentricEntries = EntriesConnectionAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            // missingField never returns, so name is non-null past this check.
            if (name == null) {
                missingField(reader, "name")
            }

            return LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard(
                name,
                playerCentricEntries
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, adapters, value.name)
            writer.name("playerCentricEntries")
            EntriesConnectionAdapter.obj(true).nullable().toJson(writer, adapters, value.playerCentricEntries)
        }
    }
    object EntriesConnectionAdapter : Adapter<LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries> {
        val RESPONSE_NAMES = listOf("__typename")
        val SIZE_HINT = 8

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries {
            return read(reader, adapters)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries {
            var __typename: String? = null
            var onNGPLeaderboard_EntriesConnection: LeaderboardEntries?  = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // The fragment's fields are read again from the start of the same object
            if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
                // The rewind is needed so LeaderboardEntriesAdapter reads the fields from the
                // start of the buffered object. For any other type name the fragment stays null.
                reader.rewind()
                onNGPLeaderboard_EntriesConnection = LeaderboardEntriesAdapters.LeaderboardEntriesAdapter.read(reader, adapters)
            }
            return LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries(
                __typename,
                onNGPLeaderboard_EntriesConnection
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // The fragment's fields are merged into this object after __typename.
            value.leaderboardEntries?.let { LeaderboardEntriesAdapters.LeaderboardEntriesAdapter.write(writer, adapters, it) }
        }
    }
}
