/*
 * Describes the ngpProgress_slots field, which takes no arguments and returns a non-null list of
 * non-null slots. For each slot, only slotClientId and the id of its currentSnapshot are read,
 * with no fragments or __typename involved.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixUi as SlotType
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckError as SnapshotType

internal object NgpProgressSlotsSelections {
    private val idSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IdType.type.notNull()
        ).build()
    )

    private val slotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = IdType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentSnapshot",
            type = SnapshotType.type.notNull()
        ).selections(
            selections = idSelections
        ).build()
    )

    /**
     * notNull().list().notNull() wraps from the inside out: each element is non-null, the elements
     * form a list, and the list itself is non-null. So neither a null list nor a null entry fits
     * this shape.
     */
    private val slotsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_slots",
            type = SlotType.type.notNull().list().notNull()
        ).selections(
            selections = slotSelections
        ).build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = slotsSelections
}
