/*
 * Describes the compiled selections of the ngpProgress_saveSlot mutation. The root field receives
 * an input object built from four operation variables and branches by __typename into three
 * outcomes. A slot conflict returns the server's current snapshot with download fields. A success
 * returns the saved slot id and its new snapshot's id and timestamp fields. A validation error
 * returns a description. Lists are declared before the lists that nest them because object
 * properties initialize in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.DownloadFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.IdAndTimestampFields
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.GuestModeSetupEnd as NGPProgressSaveSlotResult
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixUi as NGPProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckError as NGPProgressSnapshot

/**
 * Compiled selection set of the ngpProgress_saveSlot mutation.
 */
public object SaveSlot {
  /**
   * Uses DownloadFields.selections, while the success path uses IdAndTimestampFields.selections,
   * so the two NGPProgress_Snapshot fragments return different fields.
   */
  private val snapshotFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_Snapshot",
      possibleTypes = listOf("NGPProgress_Snapshot")
    )
    .selections(DownloadFields.selections)
    .build()
  )

  /**
   * currentSnapshot is nullable here, so a conflict can report no snapshot at all.
   */
  private val conflictSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSnapshot",
      type = NGPProgressSnapshot.type
    )
    .selections(snapshotFragment)
    .build()
  )

  private val savedSnapshotFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_Snapshot",
      possibleTypes = listOf("NGPProgress_Snapshot")
    )
    .selections(IdAndTimestampFields.selections)
    .build()
  )

  /**
   * Within a success the snapshot is non-null, unlike in the conflict branch.
   */
  private val currentSnapshotSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slotClientId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentSnapshot",
      type = NGPProgressSnapshot.type.notNull()
    )
    .selections(savedSnapshotFragment)
    .build()
  )

  private val slotSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slot",
      type = NGPProgressSlot.type.notNull()
    )
    .selections(currentSnapshotSelections)
    .build()
  )

  /**
   * Selected for NGPProgress_ValidationError; description is nullable.
   */
  private val descriptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only these three typenames get fragments; any other result type is parsed with __typename
   * alone.
   */
  private val saveSlotResultSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_SlotConflictError",
      possibleTypes = listOf("NGPProgress_SlotConflictError")
    )
    .selections(conflictSelections)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_SaveSlotSuccess",
      possibleTypes = listOf("NGPProgress_SaveSlotSuccess")
    )
    .selections(slotSelections)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_ValidationError",
      possibleTypes = listOf("NGPProgress_ValidationError")
    )
    .selections(descriptionSelections)
    .build()
  )

  /**
   * The result type has no notNull, so the whole field may come back null. The input names differ
   * from the variable names: slotName fills slotClientId, snapShotId fills currentSnapshotId,
   * base64Data is nested under data, and crc fills crc32. Callers must supply the variables under
   * those variable names.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpProgress_saveSlot",
      type = NGPProgressSaveSlotResult.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.ngpProgressSaveSlotInput
      ).value(mapOf<String, Any?>(
        "slotClientId" to CompiledVariable("slotName"),
        "currentSnapshotId" to CompiledVariable("snapShotId"),
        "data" to mapOf<String, Any?>(
          "base64Data" to CompiledVariable("base64Data")
        ),
        "crc32" to CompiledVariable("crc")
      )
      ).build()
    ))
    .selections(saveSlotResultSelections)
    .build()
  )
}
