/*
 * Converts the JSON response of the slot-reading GraphQL query into its Data model and back, using
 * Apollo's Adapter interface. DataAdapter reads the nullable ngpProgress_slot field and passes it
 * to NgpProgressSlotAdapter. That adapter reads __typename first, then, for each possible type
 * that matches, rewinds the reader and lets OnSlotAdapter or OnValidationErrorAdapter read the
 * same object again. OnSlotAdapter reads currentSnapshot through CurrentSnapshotAdapter, which
 * also reads __typename, rewinds, and hands the object to SessionListenerAdapters.SessionAdapter.
 * Rewinding depends on the objects being wrapped with obj(true), which buffers them so they can be
 * read more than once.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionListenerAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery.CurrentSnapshot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery.NgpProgress_slot as NgpProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery.OnNGPProgress_Slot as OnSlot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery.OnNGPProgress_ValidationError as OnValidationError

object SlotQueryResponseAdapter {

  object CurrentSnapshotAdapter : Adapter<CurrentSnapshot> {
    /**
     * Names passed to selectName; index 0 is the only match the read loop handles.
     */
    @JvmField
    val typenameField: List<String> = listOf(
        "__typename",
    )

    /**
     * Writes into an object that the caller has already opened, such as the obj(true) wrapper in
     * OnSlotAdapter.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CurrentSnapshot) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields carry no name of their own, so they are flattened into the same
      // object right after __typename.
      SessionListenerAdapters.SessionAdapter.write(writer, customScalarAdapters, value.snapshot)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSnapshot {
      var typename: String? = null
      // Loops until selectName stops matching a listed name, which ends the field scan.
      while(true) {
        when (reader.selectName(typenameField)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the start of the object again.
      reader.rewind()
      // Because of the rewind, the fragment sees every field of the object, including those this
      // loop passed over.
      val snapshotFragment = SessionListenerAdapters.SessionAdapter.read(reader, customScalarAdapters)
      // missingField does not return, so past this check typename is non-null when CurrentSnapshot
      // is built.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return CurrentSnapshot(typename, snapshotFragment)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSnapshot {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CurrentSnapshot) {
      write(writer, customScalarAdapters, value)
    }
  }

  object DataAdapter : Adapter<Data> {
    @JvmField
    val slotField: List<String> = listOf(
        "ngpProgress_slot",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      return read(reader, customScalarAdapters)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Data) {
      writer.name("ngpProgress_slot")
      // nullable() makes a null slot serialize as JSON null; obj(true) opens and closes the object
      // around NgpProgressSlotAdapter.write.
      NgpProgressSlotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_slot)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var slot: NgpProgressSlot? = null
      while(true) {
        when (reader.selectName(slotField)) {
          // A missing ngpProgress_slot key is not an error here: slot stays null and Data(null) is
          // returned.
          0 -> slot = NgpProgressSlotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Data(slot)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Data) {
      write(writer, customScalarAdapters, value)
    }
  }

  object NgpProgressSlotAdapter : Adapter<NgpProgressSlot> {
    @JvmField
    val typenameField: List<String> = listOf(
        "__typename",
    )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSlot {
      var onValidationError: OnValidationError? = null
      var typename: String? = null
      while(true) {
        when (reader.selectName(typenameField)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike missingField elsewhere, a missing __typename fails with an IllegalStateException
      // from check.
      check(typename != null) {
        "__typename was not found"
      }
      // evaluate is true when typename is one of the listed possible types. The two checks run
      // independently, so a typename matching neither yields null for both fragments.
      val onSlot: OnSlot?
      if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.falseVariables, typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The typename loop has already consumed fields, so the reader must return to the object's
        // start before OnSlotAdapter looks for slotClientId and currentSnapshot.
        reader.rewind()
        onSlot = OnSlotAdapter.read(reader, customScalarAdapters)
      } else {
        onSlot = null
      }
      if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.falseVariables, typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // This rewinds again on its own because the previous branch may have moved the reader. For
        // example, typename "NGPProgress_ValidationError" skips the slot branch and reads only
        // description here.
        reader.rewind()
        onValidationError = OnValidationErrorAdapter.read(reader, customScalarAdapters)
      }
      return NgpProgressSlot(typename, onSlot, onValidationError)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSlot {
      return read(reader, customScalarAdapters)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NgpProgressSlot) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a non-null inline fragment is written, and its fields are placed in the same object
      // after __typename, mirroring how read splits them.
      value.onNGPProgress_Slot?.let {
        OnSlotAdapter.write(writer, customScalarAdapters, it)
      }
      value.onNGPProgress_ValidationError?.let {
        OnValidationErrorAdapter.write(writer, customScalarAdapters, it)
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NgpProgressSlot) {
      write(writer, customScalarAdapters, value)
    }
  }

  object OnSlotAdapter : Adapter<OnSlot> {
    @JvmField
    val fields: List<String> = listOf(
        "slotClientId",
        "currentSnapshot",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSlot {
      return read(reader, customScalarAdapters)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSlot {
      var slotClientId: String? = null
      var currentSnapshot: CurrentSnapshot? = null
      while(true) {
        when (reader.selectName(fields)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the snapshot object, which is what lets CurrentSnapshotAdapter.read
          // call rewind.
          1 -> currentSnapshot = CurrentSnapshotAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. Whichever is absent first is reported, and missingField stops
      // the read.
      if (slotClientId == null) {
        missingField(reader, "slotClientId")
      }
      if (currentSnapshot == null) {
        missingField(reader, "currentSnapshot")
      }
      return OnSlot(slotClientId, currentSnapshot)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnSlot) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      // The snapshot is written as a nested object under currentSnapshot, with its __typename and
      // fragment fields inside it.
      CurrentSnapshotAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnSlot) {
      write(writer, customScalarAdapters, value)
    }
  }

  object OnValidationErrorAdapter : Adapter<OnValidationError> {
    @JvmField
    val descriptionField: List<String> = listOf(
        "description",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnValidationError {
      return read(reader, customScalarAdapters)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnValidationError {
      var description: String? = null
      while(true) {
        when (reader.selectName(descriptionField)) {
          // description may be absent or JSON null, and either case gives null with no
          // missing-field error.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnValidationError(description)
    }

    /**
     * description is always written, even when null, so a round trip keeps the key.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnValidationError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnValidationError) {
      write(writer, customScalarAdapters, value)
    }
  }
}
