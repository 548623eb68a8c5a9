/*
 * Reads and writes the JSON of the add-player-block mutation response. AddPlayerBlockField handles
 * the outer object and its single ngpPlayerPrivacy_addPlayerBlock field, passing that field's
 * object to AddPlayerBlockResult through a buffered obj wrapper. AddPlayerBlockResult reads
 * __typename first, then rewinds and lets the member adapter whose type name equals it read the
 * same object again, leaving the other member slots null. Writing runs the same path backwards:
 * the result writes __typename and then the fields of each non-null member into one object. The
 * four member adapters each map one nullable string field.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Converts between JSON and the AddPlayerBlockMutation models: the top-level Data, the result
 * union that is chosen by __typename, and one adapter per member type of that union.
 */
object AddPlayerBlockResponseAdapter {
    /**
     * Adapter for the top-level Data object, whose one required field holds the union result.
     */
    object AddPlayerBlockField : Adapter<com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.Data> {
        /**
         * Names that selectName matches against; index 0 is the only recognised key, so the when
         * below has a single branch.
         */
        @JvmField
        val RESPONSE_NAMES = listOf("ngpPlayerPrivacy_addPlayerBlock")

        /**
         * fromJson and toJson only delegate to read and write; AddPlayerBlockResult calls the
         * member adapters' read and write directly, skipping this indirection.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.Data {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.Data {
            // Stays null until the field is seen, so null after the loop means the key was absent
            // from the object.
            var _ngpPlayerPrivacy_addPlayerBlock: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlock? = null
            // selectName yields 0 when the next key is ngpPlayerPrivacy_addPlayerBlock; any other
            // result ends the loop, so reading stops once no listed key remains to read.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) reads the nested object in buffered form, which is what lets
                    // AddPlayerBlockResult call reader.rewind() and read it more than once.
                    0 -> _ngpPlayerPrivacy_addPlayerBlock = AddPlayerBlockResult.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing field is an error here: missingField throws instead of returning, so Data
            // is never built with a null result.
            return com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.Data(
                addPlayerBlock = _ngpPlayerPrivacy_addPlayerBlock ?: missingField(reader,
                    "ngpPlayerPrivacy_addPlayerBlock")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.Data
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Writes only the field name and value; the enclosing object braces come from whoever
         * calls this adapter.
         */
        fun write(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.Data
        ) {
            writer.name("ngpPlayerPrivacy_addPlayerBlock")
            // The same buffered obj wrapper as on read, so the union object is framed by begin and
            // end object calls around AddPlayerBlockResult.write.
            AddPlayerBlockResult.obj(true).toJson(writer, customScalarAdapters, value.addPlayerBlock)
        }

        const val SIZE = 8
    }

    /**
     * Adapter for the union result, dispatching on __typename to at most one of four member
     * adapters.
     */
    object AddPlayerBlockResult : Adapter<com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlock> {
        @JvmField
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlock {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlock {
            // Each slot below stays null unless its type name matches; the finished object
            // therefore has at most one non-null member.
            var _typename: String? = null
            var _onNGPPlayerPrivacy_AddPlayerBlockSuccess: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlockSuccess? = null
            var _onNGPPlayerPrivacy_SelfPlayerBlockError: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.SelfPlayerBlockError? = null
            var _onNGPPlayerPrivacy_DuplicatePlayerBlockError: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.DuplicatePlayerBlockError? = null
            var _onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.PlayerToBeBlockedNotFoundError? = null
            // This first pass only looks for __typename; every other key makes selectName return a
            // non-zero value and ends the loop, which is why the member reads must rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without __typename cannot be dispatched, so reading fails with
            // IllegalStateException rather than returning an empty result.
            val typename = _typename
                ?: throw IllegalStateException("__typename was not found")
            // Each matching fragment re-reads the object from the start
            if (possibleTypes("NGPPlayerPrivacy_AddPlayerBlockSuccess").evaluate(customScalarAdapters.falseVariables,
                    typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Without the rewind the member adapter would start where the __typename pass
                // stopped and could miss fields such as description or blockedId.
                reader.rewind()
                _onNGPPlayerPrivacy_AddPlayerBlockSuccess = AddPlayerBlockSuccess.read(reader, customScalarAdapters)
            }
            // Each check is a separate if, not an else-if, but the four type names differ, so for
            // any one typename at most one branch runs.
            if (possibleTypes("NGPPlayerPrivacy_SelfPlayerBlockError").evaluate(customScalarAdapters.falseVariables,
                    typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onNGPPlayerPrivacy_SelfPlayerBlockError = SelfPlayerBlockError.read(reader, customScalarAdapters)
            }
            if (possibleTypes("NGPPlayerPrivacy_DuplicatePlayerBlockError").evaluate(customScalarAdapters.falseVariables,
                    typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onNGPPlayerPrivacy_DuplicatePlayerBlockError = DuplicatePlayerBlockError.read(reader, customScalarAdapters)
            }
            // A typename matching none of the four names, such as an unknown newer member, leaves
            // all four slots null and still succeeds.
            if (possibleTypes("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError").evaluate(customScalarAdapters.falseVariables,
                    typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError = PlayerToBeBlockedNotFoundError.read(reader,
                    customScalarAdapters)
            }
            // Example: typename NGPPlayerPrivacy_DuplicatePlayerBlockError gives typename set,
            // duplicatePlayerBlockError filled from description, and the other three members null.
            return com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlock(
                typename = typename,
                addPlayerBlockSuccess = _onNGPPlayerPrivacy_AddPlayerBlockSuccess,
                selfPlayerBlockError = _onNGPPlayerPrivacy_SelfPlayerBlockError,
                duplicatePlayerBlockError = _onNGPPlayerPrivacy_DuplicatePlayerBlockError,
                playerToBeBlockedNotFoundError = _onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlock
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Writes __typename and then the chosen member's fields into the same object, mirroring
         * how read takes them from one flat object.
         */
        fun write(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlock
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            // Member adapters write only their own name and value pairs, so their fields land
            // inline beside __typename; with every member null, only __typename is written.
            if (value.addPlayerBlockSuccess != null) {
                AddPlayerBlockSuccess.write(writer, customScalarAdapters, value.addPlayerBlockSuccess)
            }
            if (value.selfPlayerBlockError != null) {
                SelfPlayerBlockError.write(writer, customScalarAdapters, value.selfPlayerBlockError)
            }
            if (value.duplicatePlayerBlockError != null) {
                DuplicatePlayerBlockError.write(writer, customScalarAdapters, value.duplicatePlayerBlockError)
            }
            if (value.playerToBeBlockedNotFoundError != null) {
                PlayerToBeBlockedNotFoundError.write(writer, customScalarAdapters, value.playerToBeBlockedNotFoundError)
            }
        }

        const val SIZE = 8
    }

    /**
     * Member adapter for the success case, holding the blocked player's blockedId.
     */
    object AddPlayerBlockSuccess : Adapter<com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlockSuccess> {
        @JvmField
        val RESPONSE_NAMES = listOf("blockedId")

        override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlockSuccess {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlockSuccess {
            // blockedId is nullable, so an absent key and an explicit null both leave it null and
            // neither raises missingField.
            var _blockedId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only index 0 is handled; other keys end the loop.
                    0 -> _blockedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlockSuccess(
                blockedId = _blockedId,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlockSuccess
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Always writes the blockedId key, emitting JSON null when the value is null.
         */
        fun write(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.AddPlayerBlockSuccess
        ) {
            writer.name("blockedId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.blockedId)
        }

        const val SIZE = 8
    }

    /**
     * Member adapter for the duplicate-block error; it reads and writes only the nullable
     * description string.
     */
    object DuplicatePlayerBlockError : Adapter<com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.DuplicatePlayerBlockError> {
        @JvmField
        val RESPONSE_NAMES = listOf("description")

        override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.DuplicatePlayerBlockError {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.DuplicatePlayerBlockError {
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // An absent description stays null, so this adapter never fails on a missing
                    // key.
                    0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.DuplicatePlayerBlockError(
                description = _description,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.DuplicatePlayerBlockError
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.DuplicatePlayerBlockError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        const val SIZE = 8
    }

    /**
     * Member adapter for the not-found error, with the same single nullable description field as
     * the other error adapters.
     */
    object PlayerToBeBlockedNotFoundError : Adapter<com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.PlayerToBeBlockedNotFoundError> {
        @JvmField
        val RESPONSE_NAMES = listOf("description")

        override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.PlayerToBeBlockedNotFoundError {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.PlayerToBeBlockedNotFoundError {
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.PlayerToBeBlockedNotFoundError(
                description = _description,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.PlayerToBeBlockedNotFoundError
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.PlayerToBeBlockedNotFoundError
        ) {
            // description is always written, as JSON null when unset.
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        const val SIZE = 8
    }

    /**
     * Member adapter for the self-block error; its read and write match the other error adapters
     * field for field.
     */
    object SelfPlayerBlockError : Adapter<com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.SelfPlayerBlockError> {
        @JvmField
        val RESPONSE_NAMES = listOf("description")

        override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.SelfPlayerBlockError {
            return read(reader, customScalarAdapters)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.SelfPlayerBlockError {
            var _description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.SelfPlayerBlockError(
                description = _description,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.SelfPlayerBlockError
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                  value: com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation.SelfPlayerBlockError) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        const val SIZE = 8
    }
}
