/*
 * Builds the Apollo GraphQL mutation that saves a base64 payload into a named progress slot,
 * optionally naming the snapshot the client thinks is current and a CRC string. Apollo asks the
 * mutation for its document, id and name, then calls serializeVariables to write the four
 * constructor values as variables. The reply is decoded by the adapter into Data. Data's result
 * carries a __typename and three typed branches: a conflict with the server's current snapshot, a
 * success with the saved slot, or a validation error.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SaveSlotResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SlotSnapshotUploadVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
import com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotLite
import com.netflix.nfgsdk.internal.graphql.data.selections.SaveSlot
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType

class NgpProgressSaveSlotMutation(
  val slotName: String,
  val snapShotId: String?,
  val base64Data: String,
  val crc: String?,
) : Mutation<NgpProgressSaveSlotMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Variable writing is handed to SlotSnapshotUploadVariablesAdapter with this instance, so these
   * properties must stay in step with that adapter and with the $-variables in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    SlotSnapshotUploadVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the data adapter so that it reads the top-level response object.
   */
  override fun adapter(): Adapter<Data> = SaveSlotResponseAdapter.SaveSlotDataAdapter.obj()

  /**
   * Builds a root field typed by the imported MutationType and carrying SaveSlot.selections, which
   * describes to Apollo the same selection tree as the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
    .selections(SaveSlot.selections)
    .build()

  /**
   * Equality covers all four variables, including the full base64 payload, so two uploads are
   * equal only if every value matches.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpProgressSaveSlotMutation) return false

    if (slotName != other.slotName) return false
    if (snapShotId != other.snapShotId) return false
    if (base64Data != other.base64Data) return false
    if (crc != other.crc) return false

    return true
  }

  /**
   * Combines the same four fields as equals with the usual 31 multiplier, and a null optional
   * field adds 0.
   */
  override fun hashCode(): Int {
    var result = slotName.hashCode()
    result = 31 * result + (snapShotId?.hashCode() ?: 0)
    result = 31 * result + base64Data.hashCode()
    result = 31 * result + (crc?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "NgpProgressSaveSlotMutation(slotName=$slotName, snapShotId=$snapShotId, base64Data=$base64Data, crc=$crc)"
  }

  companion object {
    /**
     * Returned by id(). Apollo can send it instead of the full document when persisted operations
     * are used.
     */
    const val OPERATION_ID: String = "1903c682-7de8-433a-870b-71fc780326c6"

    // GraphQL document sent for this operation, including the fragments it uses.
    val OPERATION_DOCUMENT: String
      get() = "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(" +
        "data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) " +
        "{ __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } " +
        "... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshotLite } } } " +
        "... on NGPProgress_ValidationError { description } } }  " +
        "fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }  " +
        "fragment snapshotLite on NGPProgress_Snapshot { id createTimestamp }"
    const val OPERATION_NAME: String = "NgpProgressSaveSlot"
  }

  data class Data(
    val ngpProgress_saveSlot: NgpProgress_saveSlot?,
  ) : Mutation.Data

  /**
   * The document asks for each branch's fields only on its own type, so the branches that do not
   * match __typename are expected to be null.
   */
  data class NgpProgress_saveSlot(
    val __typename: String,
    val onSlotConflictError: OnNGPProgress_SlotConflictError?,
    val onSaveSlotSuccess: OnNGPProgress_SaveSlotSuccess?,
    val onValidationError: OnNGPProgress_ValidationError?,
  )

  data class Slot(
    val slotClientId: String,
    val currentSnapshot: CurrentSnapshot1,
  )

  /**
   * The conflict snapshot uses the full snapshot fragment, which includes the directDownload
   * payload, so the server's copy arrives with the error.
   */
  data class CurrentSnapshot(
    val __typename: String,
    val conflictSnapshotFragment: Snapshot,
  )

  /**
   * After a successful save, the snapshot uses the lite fragment, which holds only the id and
   * createTimestamp.
   */
  data class CurrentSnapshot1(
    val __typename: String,
    val slotSnapshotFragment: SnapshotLite,
  )

  data class OnNGPProgress_SlotConflictError(
    val currentSnapshot: CurrentSnapshot?,
  )

  data class OnNGPProgress_SaveSlotSuccess(
    val slot: Slot,
  )

  data class OnNGPProgress_ValidationError(
    val description: String?,
  )
}
