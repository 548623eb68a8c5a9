/*
 * Converts the JSON for an ngpPlayers response into typed objects and back, using one nested
 * adapter per object in the tree. Reading starts at PlayersAdapter, whose list items go through
 * PlayerAdapter. That adapter reads __typename, then rewinds the buffered item and passes it to
 * whichever of ResultAdapter, NotFoundErrorAdapter or LookupErrorAdapter matches the type name.
 * ResultAdapter rewinds again for each of five fragment adapters, and the error adapters read
 * their description object through ValueAdapter or ValueOnlyAdapter. The read and write methods
 * handle only names and values; the obj() wrappers around them open and close each object.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "RedundantVisibilityModifier", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")

/**
 * None of the nested adapters holds mutable state, because each names list is a fixed val, so the
 * same singletons serve every read and write.
 */
public object NgpPlayersResponseAdapter {
    /**
     * Maps the top-level data object, which carries only the ngpPlayers field.
     */
    public object PlayersAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayersData> {
        /**
         * selectName returns a key's index in this list, and the when branches depend on that
         * order, so reordering the list means renumbering them.
         */
        public val names: List<String> = listOf("ngpPlayers")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayersData = readMetric(reader, customScalarAdapters)

        /**
         * Reads keys until no listed one remains, and the reader skips unknown keys. A missing
         * ngpPlayers key leaves the result null rather than failing.
         */
        public fun readMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayersData {
            var ngpPlayers: List<com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayer>?
             = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers each list item so PlayerAdapter.readPlayer can rewind it.
                    // list() reads the JSON array item by item, and nullable() turns a JSON null
                    // into a null list. If the key appears twice, the later value replaces the
                    // earlier one.
                    0 -> ngpPlayers = PlayerAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"ngpPlayers": []} gives an empty list, while {"ngpPlayers": null} and {}
            // both give null.
            return com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayersData(
                    ngpPlayers = ngpPlayers
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayersData
        ) {
            writeMetric(writer, customScalarAdapters, value)
        }

        public fun writeMetric(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayersData
        ) {
            // The key is always written, so a null list is emitted as "ngpPlayers": null rather
            // than left out.
            writer.name("ngpPlayers")
            PlayerAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.ngpPlayers)
        }
    }

    /**
     * Reads the one-field description object of a not-found error. It has the same JSON shape as
     * ValueOnlyAdapter but builds NotFoundErrorDescription, so each error type keeps its own
     * description class.
     */
    public object ValueAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.`data`.start.NotFoundErrorDescription> {
        public val names: List<String> = listOf("value")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.NotFoundErrorDescription = readValue(reader, customScalarAdapters)

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.NotFoundErrorDescription
        ) {
            writeValue(writer, customScalarAdapters, value)
        }

        public fun writeValue(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.NotFoundErrorDescription
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }

        /**
         * The field may be absent or null, and either way value comes out null without an error.
         */
        public fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.NotFoundErrorDescription {
            var text: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.`data`.start.NotFoundErrorDescription(
                    value = text
            )
        }
    }

    /**
     * Same JSON shape as ValueAdapter, producing LookupErrorDescription for LookupErrorAdapter.
     */
    public object ValueOnlyAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.`data`.start.LookupErrorDescription> {
        public val names: List<String> = listOf("value")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.LookupErrorDescription = readValue(reader, customScalarAdapters)

        public fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.LookupErrorDescription {
            var text: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.`data`.start.LookupErrorDescription(
                    value = text
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.LookupErrorDescription
        ) {
            writeValue(writer, customScalarAdapters, value)
        }

        public fun writeValue(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.LookupErrorDescription
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads one item of the ngpPlayers list, whose concrete type is named by __typename and may
     * match one of the three inline fragments or none of them.
     */
    public object PlayerAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayer> {
        /**
         * Only __typename is listed, so the first pass skips every other key and leaves it for the
         * fragment adapter that reads after a rewind.
         */
        public val names: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayer = readPlayer(reader, customScalarAdapters)

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayer
        ) {
            writePlayer(writer, customScalarAdapters, value)
        }

        /**
         * Writes the type name, then the fields of each non-null fragment straight into the same
         * object, with no wrapper object per fragment. A null fragment contributes nothing.
         */
        public fun writePlayer(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayer
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            if (value.onNGPPlayer != null) {
                ResultAdapter.writeResult(writer, customScalarAdapters, value.onNGPPlayer)
            }

            if (value.onNGPPlayerNotFoundError != null) {
                NotFoundErrorAdapter.writeError(writer, customScalarAdapters, value.onNGPPlayerNotFoundError)
            }

            if (value.onNGPPlayerLookupError != null) {
                LookupErrorAdapter.writeError(writer, customScalarAdapters, value.onNGPPlayerLookupError)
            }
        }

        /**
         * Requires the reader to be rewindable at the start of this object, which PlayersAdapter
         * provides through obj(true). Without that buffer the object could not be replayed for the
         * fragment adapters.
         */
        public fun readPlayer(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayer {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike the other adapters, this one fails on a missing __typename through check,
            // before any fragment is read, because the choice of fragment depends on it.
            check(__typename != null) {
                "__typename was not found"
            }
            // Each inline fragment is read again from the start, only when __typename matches its type.
            var onNGPPlayer: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayer?
             = null
            // True only when __typename equals the type given to possibleTypes. Example: for
            // {"__typename":"NGPPlayerLookupError","playerId":"p1"} this test and the next both
            // fail and only the third passes, so onNGPPlayer and onNGPPlayerNotFoundError stay
            // null.
            if (possibleTypes("NGPPlayer").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The first pass consumed the object up to its end. Without rewinding, readResult
                // would see no keys and fail on the missing __typename.
                reader.rewind()
                onNGPPlayer = ResultAdapter.readResult(reader, customScalarAdapters)
            }
            var onNGPPlayerNotFoundError: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerNotFoundError?
             = null
            if (possibleTypes("NGPPlayerNotFoundError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onNGPPlayerNotFoundError = NotFoundErrorAdapter.readError(reader, customScalarAdapters)
            }
            var onNGPPlayerLookupError: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerLookupError?
             = null
            if (possibleTypes("NGPPlayerLookupError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onNGPPlayerLookupError = LookupErrorAdapter.readError(reader, customScalarAdapters)
            }
            // A __typename matching none of the three types still yields an NgpPlayer, with all
            // three fragment fields null.
            return com.netflix.nfgsdk.internal.graphql.`data`.start.NgpPlayer(
                    __typename = __typename,
                    onNGPPlayer = onNGPPlayer,
                    onNGPPlayerNotFoundError = onNGPPlayerNotFoundError,
                    onNGPPlayerLookupError = onNGPPlayerLookupError
            )
        }
    }

    /**
     * Reads the fields of a player that was found: its __typename plus the data of five named
     * fragments, all spread over the same JSON object.
     */
    public object ResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayer> {
        public val names: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayer = readResult(reader, customScalarAdapters)

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayer
        ) {
            writeResult(writer, customScalarAdapters, value)
        }

        /**
         * Each fragment writer adds its own keys to the current object, so the fragment data lands
         * flat in this object, matching how readResult reads it.
         */
        public fun writeResult(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayer
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            com.netflix.nfgsdk.internal.graphql.`data`.fragment.DiffFragmentResponseAdapter.DiffFragment.writeDiff(writer, customScalarAdapters, value.diffFragment)
            com.netflix.nfgsdk.internal.graphql.`data`.fragment.LoggerFragmentResponseAdapter.LoggerFragment.writeLogger(writer, customScalarAdapters, value.loggerFragment)
            com.netflix.nfgsdk.internal.graphql.`data`.fragment.MetricsFragmentResponseAdapter.MetricsFragment.writeMetrics(writer, customScalarAdapters, value.metricsFragment)
            com.netflix.nfgsdk.internal.graphql.`data`.fragment.ContextFragmentResponseAdapter.ContextFragment.writeContext(writer, customScalarAdapters, value.contextFragment)
            com.netflix.nfgsdk.internal.graphql.`data`.fragment.CollectorFragmentResponseAdapter.CollectorFragment.writeCollector(writer, customScalarAdapters, value.collectorFragment)
        }

        /**
         * Runs after readPlayer has already rewound the buffer, so this first loop also starts at
         * the beginning of the object.
         */
        public fun readResult(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayer {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Every fragment reads the same object again from its start.
            reader.rewind()
            // The rewind above is needed because the loop before it ran to the end of the object,
            // and a fragment reader started there would find no keys.
            val diffFragment =
                com.netflix.nfgsdk.internal.graphql.`data`.fragment.DiffFragmentResponseAdapter.DiffFragment.readDiff(reader,
                    customScalarAdapters)

            // Each fragment reader also runs to the end of the object, so every later fragment
            // needs its own rewind. Dropping one would leave that fragment reader with no keys to
            // read.
            reader.rewind()
            val loggerFragment =
                com.netflix.nfgsdk.internal.graphql.`data`.fragment.LoggerFragmentResponseAdapter.LoggerFragment.readLogger(reader,
                    customScalarAdapters)

            reader.rewind()
            val metricsFragment =
                com.netflix.nfgsdk.internal.graphql.`data`.fragment.MetricsFragmentResponseAdapter.MetricsFragment.readMetrics(reader,
                    customScalarAdapters)

            reader.rewind()
            val contextFragment =
                com.netflix.nfgsdk.internal.graphql.`data`.fragment.ContextFragmentResponseAdapter.ContextFragment.readContext(reader,
                    customScalarAdapters)

            reader.rewind()
            val collectorFragment =
                com.netflix.nfgsdk.internal.graphql.`data`.fragment.CollectorFragmentResponseAdapter.CollectorFragment.readCollector(reader,
                    customScalarAdapters)

            // All fragments are read before this fallback, so an absent __typename is reported
            // only after they have run. missingField throws rather than returning a value.
            return com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayer(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    diffFragment = diffFragment,
                    loggerFragment = loggerFragment,
                    metricsFragment = metricsFragment,
                    contextFragment = contextFragment,
                    collectorFragment = collectorFragment
            )
        }
    }

    /**
     * Reads the lookup-error variant of a player, whose JSON object holds __typename, playerId and
     * an optional description object.
     */
    public object LookupErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerLookupError> {
        /**
         * The index order of these keys matches the when branches in readError: 0 for __typename,
         * 1 for playerId and 2 for localizedDescription.
         */
        public val names: List<String> = listOf(
                "__typename",
                "playerId",
                "localizedDescription"
                )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerLookupError = readError(reader, customScalarAdapters)

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerLookupError
        ) {
            writeError(writer, customScalarAdapters, value)
        }

        /**
         * Writes the keys in a fixed order and always includes localizedDescription, written as
         * null when the value has none.
         */
        public fun writeError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerLookupError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("playerId")
            StringAdapter.toJson(writer, customScalarAdapters, value.playerId)

            writer.name("localizedDescription")
            // obj() without buffering is enough here because ValueOnlyAdapter never rewinds.
            ValueOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }

        /**
         * Keys may arrive in any order because each is matched by its index, and a repeated key
         * overwrites the earlier value.
         */
        public fun readError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerLookupError {
            var __typename: String? = null
            var playerId: String? = null
            var localizedDescription: com.netflix.nfgsdk.internal.graphql.`data`.start.LookupErrorDescription? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = ValueOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename and playerId are required and throw when absent, while a missing
            // localizedDescription just stays null. Example:
            // {"__typename":"NGPPlayerLookupError","playerId":"p1"} gives a null
            // localizedDescription.
            return com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerLookupError(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    playerId = playerId ?: missingField(reader, "playerId"),
                    localizedDescription = localizedDescription
            )
        }
    }

    /**
     * Same structure as LookupErrorAdapter for the not-found variant. It differs only in using
     * ValueAdapter and NotFoundErrorDescription for the description.
     */
    public object NotFoundErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerNotFoundError> {
        public val names: List<String> = listOf(
                "__typename",
                "playerId",
                "localizedDescription"
                )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerNotFoundError = readError(reader, customScalarAdapters)

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerNotFoundError
        ) {
            writeError(writer, customScalarAdapters, value)
        }

        public fun writeError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerNotFoundError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("playerId")
            StringAdapter.toJson(writer, customScalarAdapters, value.playerId)

            writer.name("localizedDescription")
            ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }

        /**
         * As in LookupErrorAdapter.readError, the loop ends on the first result that is not a
         * listed index, which is how the end of the object is detected.
         */
        public fun readError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerNotFoundError {
            var __typename: String? = null
            var playerId: String? = null
            var localizedDescription: com.netflix.nfgsdk.internal.graphql.`data`.start.NotFoundErrorDescription? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The required fields throw when their keys are absent, while a null or missing
            // localizedDescription is kept as null.
            return com.netflix.nfgsdk.internal.graphql.`data`.start.OnNGPPlayerNotFoundError(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    playerId = playerId ?: missingField(reader, "playerId"),
                    localizedDescription = localizedDescription
            )
        }
    }
}
