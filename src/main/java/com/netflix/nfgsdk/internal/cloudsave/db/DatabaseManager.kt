/*
 * Declares the slot store that cloud-save code goes through. Slots are addressed by user id,
 * profile id and an integer state. They can also be looked up by request id or by a list of
 * accepted states, or listed as ids per user. clearDatabase and close are the only members that do
 * not suspend.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * The cloud-save slot store. Every suspending call throws DatabaseException when the database
 * fails.
 */
interface DatabaseManager {
    suspend fun saveSlot(slot: Slot)
    suspend fun updateSlot(slot: Slot)
    suspend fun updateSlotState(userId: String, profileId: String, state: Int)
    suspend fun deleteSlots(userId: String, profileId: String)
    suspend fun deleteSlot(userId: String, profileId: String, requestId: String)
    suspend fun deleteOtherStateSlot(userId: String, profileId: String, state: Int)
    fun clearDatabase()
    suspend fun getSlotByRequest(userId: String, profileId: String, requestId: String): Slot?
    suspend fun getSlotByIds(userId: String, profileId: String, states: List<Int>): Slot?
    suspend fun getSlot(userId: String, profileId: String, state: Int): Slot?
    suspend fun getSlotIds(userId: String): List<String>
    suspend fun getSlotIds(userId: String, state: Int): List<String>
    suspend fun getSnapshotId(userId: String, profileId: String, state: Int): String?
    suspend fun getLocalAndConflictIds(userId: String): List<String>
    suspend fun logToCl(userId: String?)
    suspend fun printDb(userId: String)
    fun close()
}
