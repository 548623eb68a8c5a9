package com.netflix.nfgsdk.internal.cloudsave.queue.db

import androidx.room.Dao

/**
 * Queued cloud-save requests, oldest first (by sequentialId).
 */
@Dao
internal interface RequestDao {
    suspend fun insert(requestEntry: RequestEntry)

    suspend fun count(): Int

    /** The newest request queued for the slot of this profile. */
    suspend fun find(slotId: String, profileGuid: String): RequestEntry?

    /** Replaces the content of every request queued for the slot of this profile. */
    suspend fun update(slotId: String, profileGuid: String, content: String?)

    suspend fun getAll(): List<RequestEntry>

    suspend fun delete(requestUuid: String)
}
