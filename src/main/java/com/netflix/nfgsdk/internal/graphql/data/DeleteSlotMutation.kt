/*
 * Describes a GraphQL mutation that deletes the slot named by slotName, optionally passing the
 * snapshot id the client holds, for running through the Apollo client. Apollo sends DOCUMENT under
 * the fixed id and name, and SlotSnapshotRequestVariablesAdapter writes the two variables. The
 * reply is parsed by DeleteSlotAdapter into Data, whose one field branches into a class per
 * possible result type. rootField supplies the compiled selection tree for the same shape.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.DeleteSlotMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SlotSnapshotRequestVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
import com.netflix.nfgsdk.internal.graphql.data.d.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer

class DeleteSlotMutation(
  val slotName: String,
  val snapShotId: String?
) : Mutation<DeleteSlotMutation.Data> {

  /**
   * Uses the same two properties that equals compares, so equal mutations hash alike; a null
   * snapShotId counts as 0, so slotName "a" with no snapshot hashes to 31 * "a".hashCode().
   */
  override fun hashCode(): Int {
    var result = slotName.hashCode()
    result = 31 * result + (snapShotId?.hashCode() ?: 0)
    return result
  }

  /**
   * Equality depends only on the two variables, which keeps it consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteSlotMutation) return false

    if (slotName != other.slotName) return false
    if (snapShotId != other.snapShotId) return false

    return true
  }

  override fun id() = "c276f430-075a-47f3-a0f2-a96e945be064"

  /**
   * Matches the operation name written inside DOCUMENT.
   */
  override fun name() = "NgpProgress_deleteSlot"

  @kotlin.Suppress("REDUNDANT_PROJECTION")
  override fun document() = DOCUMENT

  /**
   * The selections come from ProcFileReader.selections() under the type from
   * JsonSerializer.getMutationType(), not from parsing the DOCUMENT text.
   */
  @kotlin.Suppress("REDUNDANT_PROJECTION")
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = JsonSerializer.getMutationType()
    ).selections(
      ProcFileReader.selections()
    ).build()

  @kotlin.Suppress("REDUNDANT_PROJECTION")
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Variable writing is handed to SlotSnapshotRequestVariablesAdapter, which receives this
    // mutation and reads both values from it.
    SlotSnapshotRequestVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  /**
   * obj() turns DeleteSlotAdapter into an adapter that reads the whole data object.
   */
  @kotlin.Suppress("REDUNDANT_PROJECTION")
  override fun adapter(): Adapter<Data> = DeleteSlotMutationResponseAdapter.DeleteSlotAdapter.obj()

  override fun toString(): String = "NgpProgressDeleteSlotMutation(slotName=$slotName, snapShotId=$snapShotId)"

  /**
   * ngpProgress_deleteSlot is nullable, so a reply without that field still parses.
   */
  data class Data(
    val ngpProgress_deleteSlot: NgpProgress_deleteSlot?
  ) : Mutation.Data

  /**
   * __typename names the result type the server returned; each On* property holds the fields of
   * the matching inline fragment in DOCUMENT, and the response adapter decides which of them are
   * set.
   */
  data class NgpProgress_deleteSlot(
    val __typename: String,
    val onNGPProgress_SlotConflictError: OnNGPProgress_SlotConflictError?,
    val onNGPProgress_DeleteSlotSuccess: OnNGPProgress_DeleteSlotSuccess?,
    val onNGPProgress_ValidationError: OnNGPProgress_ValidationError?
  ) {
    override fun toString(): String =
      "NgpProgress_deleteSlot(__typename=${__typename}, onNGPProgress_SlotConflictError=${onNGPProgress_SlotConflictError}, onNGPProgress_DeleteSlotSuccess=${onNGPProgress_DeleteSlotSuccess}, onNGPProgress_ValidationError=${onNGPProgress_ValidationError})"
  }

  /**
   * currentSnapshot is nullable, so a conflict can be reported without any snapshot attached.
   */
  data class OnNGPProgress_SlotConflictError(
    val currentSnapshot: CurrentSnapshot?
  ) {
    override fun toString(): String = "OnNGPProgress_SlotConflictError(currentSnapshot=${currentSnapshot})"
  }

  data class CurrentSnapshot(
    val __typename: String,
    val snapshot: Snapshot
  )

  data class OnNGPProgress_DeleteSlotSuccess(
    val slotClientId: String,
    val lastSnapshotId: String
  ) {
    override fun toString(): String =
      "OnNGPProgress_DeleteSlotSuccess(slotClientId=${slotClientId}, lastSnapshotId=${lastSnapshotId})"
  }

  data class OnNGPProgress_ValidationError(
    val description: String?
  ) {
    override fun toString(): String = "OnNGPProgress_ValidationError(description=${description})"
  }

  companion object {
    /**
     * The getter rebuilds the string on every read; ${'$'} inserts a literal dollar sign so
     * $slotName and $snapShotId stay GraphQL variables instead of Kotlin templates, and the
     * snapshot fragment is appended because the conflict branch spreads ...snapshot.
     */
    val DOCUMENT: String
      get() = (
        "mutation NgpProgress_deleteSlot(${'$'}slotName: ID!, ${'$'}snapShotId: ID) { ngpProgress_deleteSlot(data: { slotClientId: ${'$'}slotName currentSnapshotId: ${'$'}snapShotId } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_DeleteSlotSuccess { slotClientId lastSnapshotId } ... on NGPProgress_ValidationError { description } } }  " +
        "fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"
      )
  }
}
