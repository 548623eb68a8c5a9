/*
 * Describes how to read the ngpProgress_slot field, which takes the slotName variable and resolves
 * by __typename to either NGPProgress_Slot or NGPProgress_ValidationError. A slot yields its
 * non-null slotClientId and a non-null currentSnapshot. The snapshot's fields come from the
 * DownloadFields fragment selections when it is an NGPProgress_Snapshot. A validation error yields
 * only a nullable description. Properties are declared leaves first, so each list is ready before
 * the one that embeds it is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as ArgNames
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.GamerProfileIdAccess as SlotResultType
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckError as SnapshotType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

internal object NgpProgressSlotSelections {
    /**
     * __typename is read on the snapshot so the parser can tell whether the NGPProgress_Snapshot
     * fragment applies. When the name differs, only __typename is kept.
     */
    private val snapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf(
                "NGPProgress_Snapshot"
            )
        ).selections(
            com.netflix.nfgsdk.internal.graphql.data.fragment.selections.DownloadFields.selections
        ).build()
    )

    /**
     * Both fields are declared non-null, so this shape has no room for a slot missing slotClientId
     * or currentSnapshot.
     */
    private val slotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = IdType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentSnapshot",
            type = SnapshotType.type.notNull()
        ).selections(
            selections = snapshotSelections
        ).build()
    )

    private val validationErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = StringType.type
        ).build()
    )

    /**
     * Example: a result with __typename NGPProgress_ValidationError matches only the second
     * fragment and yields description, which may be null.
     */
    private val slotUnionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Slot",
            possibleTypes = listOf(
                "NGPProgress_Slot"
            )
        ).selections(
            selections = slotSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_ValidationError",
            possibleTypes = listOf(
                "NGPProgress_ValidationError"
            )
        ).selections(
            selections = validationErrorSelections
        ).build()
    )

    /**
     * The field type is nullable, so ngpProgress_slot as a whole may come back null. Its slotName
     * argument is filled from the operation variable of the same name.
     */
    private val slotFieldSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_slot",
            type = SlotResultType.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    ArgNames.slotName
                ).value(CompiledVariable("slotName")
                ).build()
            )
        ).selections(
            selections = slotUnionSelections
        ).build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = slotFieldSelections
}
