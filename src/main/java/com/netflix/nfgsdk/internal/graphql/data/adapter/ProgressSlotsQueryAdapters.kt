/*
 * Converts the JSON response of the progress-slots query into its data classes and back.
 * ProgressSlotsAdapter reads the top-level ngpProgress_slots array and uses SlotAdapter for each
 * element. SlotAdapter in turn gives its currentSnapshot object to CurrentSnapshotAdapter. Every
 * field in these three adapters is required, so a response missing any of them fails through
 * missingField and no partial result is built. toJson walks the same chain in the same order.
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

object ProgressSlotsQueryAdapters {
  public object SlotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Slot> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "slotClientId",
      "currentSnapshot",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Slot {
      var slotClientId: String? = null
      var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot? =
          null
      while (true) {
        // selectName returns the index of a key within RESPONSE_NAMES. Any other result means no
        // wanted key is left, and the else branch then checks the fields and returns.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes the snapshot adapter read the nested object's own braces. Without
          // nullable(), a JSON null snapshot is not accepted as null.
          1 -> currentSnapshot =
              CurrentSnapshotAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> {
            // Both fields must be present, and missingField throws, so the constructor always gets
            // non-null values. For example, {"slotClientId":"a"} with no currentSnapshot fails
            // here.
            if (slotClientId == null) {
              missingField(reader, "slotClientId")
            }
            if (currentSnapshot == null) {
              missingField(reader, "currentSnapshot")
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Slot(
              slotClientId = slotClientId,
              currentSnapshot = currentSnapshot
            )
          }
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Slot,
    ) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      CurrentSnapshotAdapter.obj().toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }

  public object CurrentSnapshotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // An object without id, such as {}, fails here and produces no snapshot.
            if (id == null) {
              missingField(reader, "id")
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot(
              id = id
            )
          }
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  public object ProgressSlotsAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "ngpProgress_slots",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data {
      var slots: List<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Slot>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              slots =
              SlotAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> {
            if (slots == null) {
              missingField(reader, "ngpProgress_slots")
            }
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data(
              progressSlots = slots
            )
          }
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data,
    ) {
      writer.name("ngpProgress_slots")
      // Writes the slots as a JSON array with one object per slot, each written by SlotAdapter.
      SlotAdapter.obj().list().toJson(writer, customScalarAdapters,
          value.progressSlots)
    }
  }
}
