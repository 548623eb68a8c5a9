package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao

/**
 * Slot rows, keyed by profile, slot id and state. Every query is limited to one profile, except
 * getAllSlots.
 */
@Dao
interface SlotDao {
    suspend fun save(slot: Slot)

    /** Moves the slot's local row (the row that is not REMOTE) to state. */
    suspend fun updateSlotState(profileGuid: String, slotId: String, state: Int)

    suspend fun deleteSlots(profileGuid: String, slotId: String)

    suspend fun deleteSlot(profileGuid: String, slotId: String, requestUuid: String)

    /** Deletes every row of the slot whose state is not state. */
    suspend fun deleteOtherStateSlot(profileGuid: String, slotId: String, state: Int)

    suspend fun getSlotByRequest(profileGuid: String, slotId: String, requestUuid: String): Slot?

    suspend fun getSlotByIds(profileGuid: String, slotId: String, states: List<Int>): Slot?

    suspend fun getSlot(profileGuid: String, slotId: String, state: Int): Slot?

    suspend fun getSlotIds(profileGuid: String): List<String>

    suspend fun getSlotIdsByState(profileGuid: String, state: Int): List<String>

    suspend fun getSnapshotId(profileGuid: String, slotId: String, state: Int): String?

    suspend fun getSlots(profileGuid: String): List<Slot>

    suspend fun getAllSlots(): List<Slot>
}
