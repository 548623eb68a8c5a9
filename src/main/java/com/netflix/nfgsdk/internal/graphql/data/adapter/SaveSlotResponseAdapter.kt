/*
 * Converts the save-slot mutation's JSON response into typed objects and back again, using one
 * Apollo Adapter per nesting level. Reading starts in SaveSlotDataAdapter, which passes the
 * "ngpProgress_saveSlot" object to SaveSlotResultAdapter. That adapter reads only __typename
 * first. For each of three concrete types the name matches, it rewinds the reader and parses the
 * same object again with that type's adapter. Success payloads continue through SlotAdapter and
 * SlotSnapshotAdapter, and conflict payloads through ConflictSnapshotAdapter; both snapshot
 * adapters also rewind and hand the object to a fragment adapter. Writing mirrors reading,
 * emitting __typename first and then each non-null branch's fields into the same flat object.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as ConflictSnapshotFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionListenerAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotLite as SlotSnapshotFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimestampedEntityResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.CurrentSnapshot as ConflictSnapshot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.Data as SaveSlotData
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.NgpProgress_saveSlot as SaveSlotResult
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.OnNGPProgress_SaveSlotSuccess as SaveSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.Slot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.OnNGPProgress_SlotConflictError as SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.CurrentSnapshot1 as SlotSnapshot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.OnNGPProgress_ValidationError as ValidationError

object SaveSlotResponseAdapter {
    object SaveSlotDataAdapter : Adapter<SaveSlotData> {
        /**
         * Each name's position in this list is the index selectName returns for it, so the list
         * order must stay in step with the when branches in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("ngpProgress_saveSlot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSlotData {
          var ngpProgress_saveSlot: SaveSlotResult? = null

          // The loop stops at the first result that is not 0; if the field never appears, the
          // value stays null, which SaveSlotData accepts.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) buffers the whole nested object so that the rewind() calls in
              // SaveSlotResultAdapter can read it more than once; nullable() passes a JSON null
              // through as a Kotlin null.
              0 -> ngpProgress_saveSlot = SaveSlotResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return SaveSlotData(
            ngpProgress_saveSlot
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SaveSlotData
        ) {
          // The key is always written, and a null result goes out as a JSON null value through
          // nullable().
          writer.name("ngpProgress_saveSlot")
          SaveSlotResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_saveSlot)
        }
      }

    object SaveSlotResultAdapter : Adapter<SaveSlotResult> {
        /**
         * Only __typename is picked up on this first pass; the type-specific fields are left for
         * the branch adapters to read after each rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSlotResult {
          var onSlotConflictError: SlotConflictError? = null
          var onSaveSlotSuccess: SaveSlotSuccess? = null
          var onValidationError: ValidationError? = null
          var __typename: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Without a typename no branch can be chosen, so the read fails here with an
          // IllegalStateException instead of going through missingField.
          if (__typename == null) throw IllegalStateException("__typename was not found")
          // Each matching concrete type re-reads the object from its start.
          if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            // The three checks are separate ifs, not else-ifs, so each one is tested on its own; a
            // typename that matches none of them leaves all three branches null while the result
            // still carries the typename.
            onSlotConflictError = SlotConflictErrorAdapter.fromJson(reader, customScalarAdapters)
        }

          // Example: for __typename "NGPProgress_SaveSlotSuccess", only this check passes, so
          // onSaveSlotSuccess is filled and the conflict and validation branches stay null.
          if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onSaveSlotSuccess = SaveSlotSuccessAdapter.fromJson(reader, customScalarAdapters)
        }
                  if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onValidationError = ValidationErrorAdapter.fromJson(reader, customScalarAdapters)
        }

          return SaveSlotResult(
            __typename,
            onSlotConflictError,
            onSaveSlotSuccess,
            onValidationError
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SaveSlotResult
        ) {
          // The branch adapters write their fields into this same object without opening one of
          // their own, so the output is a single flat object, just as it was read.
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // Branches are written in the same order they are checked on read: conflict, success,
          // validation.
          if (value.onSlotConflictError != null) {
            SlotConflictErrorAdapter.toJson(writer, customScalarAdapters, value.onSlotConflictError)
          }
          if (value.onSaveSlotSuccess != null) {
            SaveSlotSuccessAdapter.toJson(writer, customScalarAdapters, value.onSaveSlotSuccess)
          }
          if (value.onValidationError != null) {
            ValidationErrorAdapter.toJson(writer, customScalarAdapters, value.onValidationError)
          }
        }
      }

    object SlotConflictErrorAdapter : Adapter<SlotConflictError> {
        val RESPONSE_NAMES: List<String> = listOf("currentSnapshot")

        /**
         * A missing or null currentSnapshot leaves the conflict error with a null snapshot rather
         * than failing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotConflictError {
          var currentSnapshot: ConflictSnapshot? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Buffering with obj(true) lets ConflictSnapshotAdapter rewind and read the snapshot
              // object twice.
              0 -> currentSnapshot = ConflictSnapshotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return SlotConflictError(
            currentSnapshot
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SlotConflictError
        ) {
          writer.name("currentSnapshot")
          ConflictSnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
      }

    object ConflictSnapshotAdapter : Adapter<ConflictSnapshot> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConflictSnapshot {
          var __typename: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // The fragment adapter reads the same object again from its start.
          reader.rewind()
          // The fragment is filled from the whole snapshot object by
          // SessionListenerAdapters.SessionAdapter, which returns the type imported as
          // ConflictSnapshotFragment.
          val conflictSnapshotFragment: ConflictSnapshotFragment =
            SessionListenerAdapters.SessionAdapter.fromJson(reader, customScalarAdapters)

          // The typename check runs only after the fragment has been parsed; a missing __typename
          // still ends the read through missingField.
          return ConflictSnapshot(
            __typename ?: missingField(reader, "__typename"),
            conflictSnapshotFragment
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ConflictSnapshot
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The fragment's fields follow __typename inside the same object, matching the flat
          // shape that fromJson reads.
          SessionListenerAdapters.SessionAdapter.toJson(writer, customScalarAdapters, value.conflictSnapshotFragment)
        }
      }

    object SaveSlotSuccessAdapter : Adapter<SaveSlotSuccess> {
        val RESPONSE_NAMES: List<String> = listOf("slot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSlotSuccess {
          var slot: Slot? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // slot is required, so an absent field ends the read through missingField below;
              // only the snapshot inside it is buffered, since SlotAdapter itself never rewinds.
              0 -> slot = SlotAdapter.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return SaveSlotSuccess(
            slot ?: missingField(reader, "slot")
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SaveSlotSuccess
        ) {
          writer.name("slot")
          SlotAdapter.obj().toJson(writer, customScalarAdapters, value.slot)
        }
      }

    object ValidationErrorAdapter : Adapter<ValidationError> {
        val RESPONSE_NAMES: List<String> = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidationError {
          var description: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // description is nullable, so an absent field and a JSON null both produce null.
              0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return ValidationError(
            description
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ValidationError
        ) {
          writer.name("description")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
      }

    object SlotAdapter : Adapter<Slot> {
        /**
         * Index 0 selects slotClientId and index 1 selects currentSnapshot; the loop accepts the
         * two fields in either order.
         */
        val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slot {
          var slotClientId: String? = null
          var currentSnapshot: SlotSnapshot? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
              // obj(true) buffers the snapshot object so that SlotSnapshotAdapter can rewind it
              // for its fragment read.
              1 -> currentSnapshot = SlotSnapshotAdapter.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Both fields are required; arguments are evaluated in order, so if both are absent the
          // error names slotClientId.
          return Slot(
            slotClientId ?: missingField(reader, "slotClientId"),
            currentSnapshot ?: missingField(reader, "currentSnapshot")
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: Slot
        ) {
          writer.name("slotClientId")
          StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
          writer.name("currentSnapshot")
          SlotSnapshotAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
      }

    object SlotSnapshotAdapter : Adapter<SlotSnapshot> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotSnapshot {
          var __typename: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // The fragment adapter reads the same object again from its start.
          reader.rewind()
          // TimestampedEntityResponseAdapter.TimestampedEntityAdapter reads the whole snapshot
          // object into the type imported as SlotSnapshotFragment.
          val slotSnapshotFragment: SlotSnapshotFragment =
            TimestampedEntityResponseAdapter.TimestampedEntityAdapter.fromJson(reader, customScalarAdapters)

          // As in ConflictSnapshotAdapter, a missing __typename is reported only after the
          // fragment read has finished.
          return SlotSnapshot(
            __typename ?: missingField(reader, "__typename"),
            slotSnapshotFragment
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SlotSnapshot
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The fragment fields are written after __typename into the same object, with no nested
          // object of their own.
          TimestampedEntityResponseAdapter.TimestampedEntityAdapter.toJson(writer, customScalarAdapters, value.slotSnapshotFragment)
        }
      }
    }
