/*
 * Builds the compiled-selection tree for ngpProgress_deleteSlot. Its single input object fills
 * slotClientId and currentSnapshotId from the slotName and snapShotId operation variables. The
 * result branches on __typename into three cases. A slot conflict reads the current snapshot
 * through the shared DownloadFields selections. A delete success returns the slot and last
 * snapshot ids, and a validation error returns a description. selections() returns the prebuilt
 * tree.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.DownloadFields
import com.netflix.nfgsdk.internal.graphql.data.type.GetDeepLinkContextStart
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckError
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object ProcFileReader {
  /**
   * A conflict's currentSnapshot is itself polymorphic: the DownloadFields selections are read
   * only when its __typename is NGPProgress_Snapshot.
   */
  private val _fragment: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(StringType.type)
  ).build(), CompiledFragment.Builder(
      typeCondition = "NGPProgress_Snapshot",
      possibleTypes = listOf("NGPProgress_Snapshot")
  ).selections(DownloadFields.selections).build())

  /**
   * currentSnapshot is not wrapped as non-null, so a conflict can arrive without any snapshot.
   */
  private val _fragment1: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "currentSnapshot",
      type = PlayerAccessCheckError.type
  ).selections(_fragment).build())

  /**
   * On success both ids are required, so a response missing either one does not match this
   * selection.
   */
  private val _fragment2: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "slotClientId",
      type = CompiledNotNullType(IdType.type)
  ).build(), CompiledField.Builder(
      name = "lastSnapshotId",
      type = CompiledNotNullType(IdType.type)
  ).build())

  /**
   * description is nullable, so a validation error may carry no text.
   */
  private val _description: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "description",
      type = StringType.type
  ).build())

  private val _root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(StringType.type)
  ).build(), CompiledFragment.Builder(
      typeCondition = "NGPProgress_SlotConflictError",
      possibleTypes = listOf("NGPProgress_SlotConflictError")
  ).selections(_fragment1).build(), CompiledFragment.Builder(
      typeCondition = "NGPProgress_DeleteSlotSuccess",
      possibleTypes = listOf("NGPProgress_DeleteSlotSuccess")
  ).selections(_fragment2).build(), CompiledFragment.Builder(
      typeCondition = "NGPProgress_ValidationError",
      possibleTypes = listOf("NGPProgress_ValidationError")
  ).selections(_description).build())

  /**
   * The input is a map literal, so the variable names (slotName, snapShotId) differ from the input
   * keys they fill. Renaming either side requires the matching change in the operation's variable
   * declarations.
   */
  private val _ngpProgress_deleteSlot: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpProgress_deleteSlot",
      type = GetDeepLinkContextStart.type
  ).arguments(listOf(
      CompiledArgument.Builder(JsonSerializer.ngpProgressDeleteSlotInput).value(mapOf<String, Any>("slotClientId" to
          CompiledVariable("slotName"), "currentSnapshotId" to
          CompiledVariable("snapShotId"))).build()
  )).selections(_root).build())

  @JvmStatic
  fun selections(): List<CompiledSelection> = _ngpProgress_deleteSlot

}
