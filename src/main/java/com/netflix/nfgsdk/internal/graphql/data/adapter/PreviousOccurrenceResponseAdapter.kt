/*
 * Converts the JSON response of the leaderboard previous-occurrence query to and from its Kotlin
 * data classes, using four nested adapters. PreviousOccurrence reads the top-level field through
 * Leaderboard, wrapped in a buffered, nullable object adapter. Leaderboard reads __typename, and
 * when the type is NGPLeaderboard it rewinds the buffer so Entry can read name and
 * currentPlayerEntry from the same object. Entry hands currentPlayerEntry to CurrentPlayerEntry,
 * which repeats the typename-then-rewind step for NGPLeaderboard_Entry and passes the fields to
 * the shared leaderboard-entry fragment adapter. Each rewind depends on the parent reaching the
 * adapter through obj(true), and writing mirrors reading by putting type-specific fields flat
 * beside __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntry as LeaderboardEntryFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollectorInitializer as LeaderboardEntryFieldsAdapter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.NgpLeaderboard_previousOccurrence as NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.OnNGPLeaderboard as OnNgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.CurrentPlayerEntry as PlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data as PreviousOccurrenceData

/** Response adapters for the `ngpLeaderboard_previousOccurrence` query. */
object PreviousOccurrenceResponseAdapter {
    /**
     * Reads a leaderboard object whose type-specific part stays null unless __typename names
     * NGPLeaderboard.
     */
    object Leaderboard : Adapter<NgpLeaderboard> {
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
            var typename: String? = null
            var onEntry: OnNgpLeaderboard? = null
            while (true) {
                // selectName matches only __typename here and skips other fields; the loop ends
                // once no further matching field remains, so a repeated __typename keeps the last
                // value.
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails with IllegalStateException rather than building a partial
            // object.
            check(typename != null) {
                "__typename was not found"
            }
            // The leaderboard fields are read again from the buffered object when the type matches.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The rewind works only because the parent reads this object through obj(true),
                // which buffers it; Entry then starts again at the first field and picks out name
                // and currentPlayerEntry.
                reader.rewind()
                onEntry = Entry.fromJson(reader, customScalarAdapters)
            }
            // For example, {"__typename":"Other"} gives typename Other with onNGPLeaderboard null,
            // while {"__typename":"NGPLeaderboard","name":"weekly","currentPlayerEntry":null}
            // gives an entry named weekly with no player entry.
            return NgpLeaderboard(
                typename,
                onEntry,
            )
        }

        /**
         * Writes into the object that the obj wrapper has already opened, so Entry's fields land
         * flat beside __typename instead of in a nested object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            val onNGPLeaderboard_Entry = value.onNGPLeaderboard
            if (onNGPLeaderboard_Entry != null) {
                Entry.toJson(writer, customScalarAdapters, onNGPLeaderboard_Entry)
            }
        }
    }

    /**
     * Reads the NGPLeaderboard-specific fields; it has no __typename handling of its own and is
     * reached through Leaderboard after a rewind.
     */
    object Entry : Adapter<OnNgpLeaderboard> {
        val responseNames: List<String> = listOf("name", "currentPlayerEntry")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNgpLeaderboard {
            var name: String? = null
            var currentPlayerEntry: PlayerEntry? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The player entry is buffered so CurrentPlayerEntry can rewind it, and
                    // nullable so a JSON null yields a null entry.
                    1 -> currentPlayerEntry = CurrentPlayerEntry.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name is required, so missingField throws if it never appeared; an absent
            // currentPlayerEntry just stays null.
            if (name == null) {
                missingField(reader, "name")
            }
            return OnNgpLeaderboard(
                name,
                currentPlayerEntry,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNgpLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("currentPlayerEntry")
            // Written even when null, so the output always carries the currentPlayerEntry key.
            CurrentPlayerEntry.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayerEntry)
        }
    }

    /**
     * Repeats Leaderboard's pattern one level down: typename first, then the fragment fields when
     * the type is NGPLeaderboard_Entry.
     */
    object CurrentPlayerEntry : Adapter<PlayerEntry> {
        val responseNames: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerEntry {
            var typename: String? = null
            var onEntry: LeaderboardEntryFields? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(typename != null) {
                "__typename was not found"
            }
            // The entry fragment is read again from the buffered object when the type matches.
            if (possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // This rewind relies on Entry wrapping this adapter in obj(true); the fragment
                // adapter then reads its fields from the start of the same buffered object.
                reader.rewind()
                onEntry = LeaderboardEntryFieldsAdapter.LeaderboardEntryAdapter.fromJson(reader, customScalarAdapters)
            }
            // Any other typename leaves leaderboardEntry null, so callers must null-check it
            // before using the entry fields.
            return PlayerEntry(
                typename,
                onEntry,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerEntry) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields are written into the current object after __typename, matching
            // how they were read from one flat object.
            val onNGPLeaderboard_Entry = value.leaderboardEntry
            if (onNGPLeaderboard_Entry != null) {
                LeaderboardEntryFieldsAdapter.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, onNGPLeaderboard_Entry)
            }
        }
    }

    /**
     * Top-level data adapter; its only selected field is the previous occurrence, which may be
     * null or absent.
     */
    object PreviousOccurrence : Adapter<PreviousOccurrenceData> {
        val responseNames: List<String> = listOf("ngpLeaderboard_previousOccurrence")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceData {
            var previousOccurrence: NgpLeaderboard? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the whole leaderboard object before Leaderboard reads it,
                    // which is what lets its rewind reread the fields.
                    0 -> previousOccurrence = Leaderboard.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // There is no missing-field check here, so an absent field and an explicit null both
            // give a null previous occurrence.
            return PreviousOccurrenceData(
                previousOccurrence,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousOccurrenceData) {
            writer.name("ngpLeaderboard_previousOccurrence")
            // Uses the same buffered, nullable wrapper as reading, so null is written as JSON null
            // and a present value as a nested object.
            Leaderboard.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
        }
    }
}
