/*
 * Converts the JSON response of the delete-slot mutation to and from the DeleteSlotMutation model
 * types, using one nested adapter object per response type. Reading starts at DeleteSlotAdapter,
 * which hands the ngpProgress_deleteSlot object to ProgressResultAdapter. That adapter reads
 * __typename, then rewinds and reads the same object again with whichever of
 * CurrentSnapshotAdapter, SlotIdsAdapter or DescriptionAdapter matches the type.
 * CurrentSnapshotAdapter reads currentSnapshot through SlotConflictErrorAdapter, which rewinds
 * once more to read a snapshot fragment. These rewinds depend on each nested object being read
 * through obj(true), and the write methods shown open no object of their own, leaving the braces
 * to that wrapper.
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object DeleteSlotMutationResponseAdapter {

    /**
     * Adapts the CurrentSnapshot value found under currentSnapshot: its __typename plus a snapshot
     * fragment parsed from the same JSON object.
     */
    object SlotConflictErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.CurrentSnapshot> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.CurrentSnapshot) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        /**
         * selectName returns a name's position in this list, and that position is the index the
         * when branches test.
         */
        val fieldNames = listOf("__typename")

        /**
         * Scans the object once for __typename, then rewinds so the fragment adapter sees every
         * field from the top. __typename is checked only after the fragment has been parsed, so a
         * missing __typename fails through missingField only after that parse.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.CurrentSnapshot {
            var __typename: kotlin.String? = null
            // The loop ends as soon as selectName returns an index outside fieldNames, which ends
            // the first pass over the object.
            while(true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the start of the same object
            reader.rewind()
            // rewind() can restart the object only because CurrentSnapshotAdapter reaches this
            // adapter through obj(true), which buffers the object.
            val snapshotFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.SessionListenerAdapters.SessionAdapter.fromJson(reader, customScalarAdapters)
            return com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.CurrentSnapshot(
                __typename = __typename ?: missingField(reader, "__typename"),
                snapshot = snapshotFragment
            )
        }

        /**
         * Writes __typename and then the fragment's fields into one object without opening braces
         * of its own; the caller's obj wrapper opens and closes that object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.CurrentSnapshot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            com.netflix.nfgsdk.internal.graphql.data.fragment.SessionListenerAdapters.SessionAdapter.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Adapts the top-level Data, whose only field is ngpProgress_deleteSlot.
     */
    object DeleteSlotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.Data> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.Data) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        val fieldNames = listOf("ngpProgress_deleteSlot")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.Data {
            var ngpProgress_deleteSlot: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.NgpProgress_deleteSlot? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    // If the key is absent the value stays null, and nullable() turns a JSON null
                    // into null, so Data holds null in both cases. obj(true) buffers the object so
                    // ProgressResultAdapter can rewind over it.
                    0 -> ngpProgress_deleteSlot = ProgressResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.Data(
                ngpProgress_deleteSlot = ngpProgress_deleteSlot
            )
        }

        /**
         * Always emits the ngpProgress_deleteSlot name, followed by JSON null when the value is
         * null.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.Data) {
            writer.name("ngpProgress_deleteSlot")
            ProgressResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_deleteSlot)
        }
    }

    /**
     * Adapts the result whose __typename decides which of its three inline-fragment properties
     * gets filled.
     */
    object ProgressResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.NgpProgress_deleteSlot> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.NgpProgress_deleteSlot) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        val fieldNames = listOf("__typename")

        /**
         * For
         * {"__typename":"NGPProgress_DeleteSlotSuccess","slotClientId":"a","lastSnapshotId":"b"},
         * the first pass keeps only __typename. The success test then passes, rewind() restarts
         * the object, and SlotIdsAdapter fills onNGPProgress_DeleteSlotSuccess, while the other
         * two properties stay null. A __typename that matches none of the three tests yields a
         * value with all three properties null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.NgpProgress_deleteSlot {
            var __typename: kotlin.String? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            val __typename_ = __typename
            // Here a missing __typename throws IllegalStateException before any fragment is read,
            // because every branch below needs the type.
            check(__typename_ != null) {
                "__typename was not found"
            }


            // Each inline fragment is read again from the start of the object when the concrete type matches
            var onNGP_SlotConflictError: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_SlotConflictError? = null
            // The test is true when __typename_ is NGPProgress_SlotConflictError, and each test
            // below works the same way for its own type name.
            if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // rewind() puts the reader back at the start of the object, because the __typename
                // pass has already advanced it.
                reader.rewind()
                onNGP_SlotConflictError = CurrentSnapshotAdapter.read(reader, customScalarAdapters)
            }

            var onNGP_DeleteSlotSuccess: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess? = null
            if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onNGP_DeleteSlotSuccess = SlotIdsAdapter.read(reader, customScalarAdapters)
            }

            var onNGP_ValidationError: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_ValidationError? = null
            if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.falseVariables, __typename_, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onNGP_ValidationError = DescriptionAdapter.read(reader, customScalarAdapters)
            }

            return com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.NgpProgress_deleteSlot(
                __typename = __typename_,
                onNGPProgress_SlotConflictError = onNGP_SlotConflictError,
                onNGPProgress_DeleteSlotSuccess = onNGP_DeleteSlotSuccess,
                onNGPProgress_ValidationError = onNGP_ValidationError
            )
        }

        /**
         * Writes __typename and then the fields of each non-null fragment property into the same
         * object. If more than one property is non-null, all of their fields are written one after
         * another.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.NgpProgress_deleteSlot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPProgress_SlotConflictError != null) {
                CurrentSnapshotAdapter.write(writer, customScalarAdapters, value.onNGPProgress_SlotConflictError)
            }
            if (value.onNGPProgress_DeleteSlotSuccess != null) {
                SlotIdsAdapter.write(writer, customScalarAdapters, value.onNGPProgress_DeleteSlotSuccess)
            }
            if (value.onNGPProgress_ValidationError != null) {
                DescriptionAdapter.write(writer, customScalarAdapters, value.onNGPProgress_ValidationError)
            }
        }
    }

    object SlotIdsAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        /**
         * Index 0 is slotClientId and index 1 is lastSnapshotId, matching the when branches in
         * read.
         */
        val fieldNames = listOf("slotClientId", "lastSnapshotId")

        /**
         * Both ids are required, so a missing one fails through missingField. Field order in the
         * JSON does not matter, because selectName matches by name.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess {
            var slotClientId: kotlin.String? = null
            var lastSnapshotId: kotlin.String? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess(
                slotClientId = slotClientId ?: missingField(reader, "slotClientId"),
                lastSnapshotId = lastSnapshotId ?: missingField(reader, "lastSnapshotId")
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)

            writer.name("lastSnapshotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)
        }
    }

    /**
     * Reads the conflict branch, whose currentSnapshot is optional: an absent key or a JSON null
     * leaves it null.
     */
    object CurrentSnapshotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_SlotConflictError> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_SlotConflictError) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        val fieldNames = listOf("currentSnapshot")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_SlotConflictError {
            var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.CurrentSnapshot? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers the nested object because SlotConflictErrorAdapter.read
                    // rewinds it to read the snapshot fragment.
                    0 -> currentSnapshot = SlotConflictErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_SlotConflictError(
                currentSnapshot = currentSnapshot
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_SlotConflictError) {
            writer.name("currentSnapshot")
            SlotConflictErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }

    object DescriptionAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_ValidationError> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_ValidationError) = write(writer, customScalarAdapters, value)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        val fieldNames = listOf("description")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_ValidationError {
            var description: kotlin.String? = null
            while(true) {
                when (reader.selectName(fieldNames)) {
                    // NullableStringAdapter turns a JSON null or an absent key into null rather
                    // than a failure, unlike the required ids in SlotIdsAdapter.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_ValidationError(
                description = description
            )
        }

        /**
         * Always writes the description name, followed by JSON null when the value is null.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation.OnNGPProgress_ValidationError) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
