/*
 * Stores cloud-save slots in an encrypted Room database that is opened lazily and shared by all
 * calls on this instance. Each slot method first awaits getDatabase, which runs on the IO
 * dispatcher under a mutex so that a single database object is built and cached. It then forwards
 * to the slot DAO. Most DAO failures are logged and rethrown as DatabaseException, while the
 * logging and printing helpers only log them. If no encryption key exists before the first open,
 * the existing database file is deleted, so the store starts empty under the new key.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherConfigurer as EncryptionHelper
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DatabaseManagerImpl(
    private val context: Context,
    private val listener: CloudSaveLogger?
) : DatabaseManager {

    /**
     * Null until the first getDatabase call, and assigned only inside the mutex there; later calls
     * reuse the cached instance.
     */
    private var database: CloudSaveDatabase? = null
    /**
     * Built with a fixed name; it answers whether a key exists and configures the Room builder, so
     * both the reset check and database creation depend on it.
     */
    private val encryptionHelper = EncryptionHelper(
        context,
        "cloud_save_encryption_key"
    )
    /**
     * Serialises lazy creation so that concurrent first callers cannot each delete the file or
     * build a separate database.
     */
    private val mutex = Mutex()

    /**
     * The builder passes through the helper's configure before build, so encryption is applied to
     * the opened database; the file name must match the one deleted in getDatabase.
     */
    private fun createDatabase(context: Context): CloudSaveDatabase {
        return encryptionHelper
            .configure(Room.databaseBuilder(context, CloudSaveDatabase::class.java, "cloud_save_db"))
            .build()
    }

    private suspend fun getDatabase(): CloudSaveDatabase {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                // This is checked only while nothing is cached yet, so an open database is never
                // deleted from under running calls; a missing key means the file on disk is
                // discarded and recreated empty.
                if (database == null && !encryptionHelper.hasKey()) {
                    Log.w("nf_DatabaseManagerImpl", "Database key not found. Clear CloudSave database.")
                    context.deleteDatabase("cloud_save_db")
                }
                // Returns the cached instance if present, otherwise builds it once and stores it
                // for later callers.
                database ?: createDatabase(context).also { database = it }
            }
        }
    }

    override suspend fun saveSlot(slot: Slot) {
        try {
            getDatabase().slotDao().save(slot)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "saveSlot exception " + t)
            throw DatabaseException("saveSlot exception", t)
        }
    }

    /**
     * Uses the same DAO save as saveSlot, so both methods treat a slot identically.
     */
    override suspend fun updateSlot(slot: Slot) {
        try {
            getDatabase().slotDao().save(slot)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "updateSlot exception " + t)
            throw DatabaseException("updateSlot exception", t)
        }
    }

    override suspend fun updateSlotState(userId: String, profileId: String, state: Int) {
        try {
            getDatabase().slotDao().updateSlotState(userId, profileId, state)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "deleteSlot exception " + t)
            throw DatabaseException("deleteSlot exception", t)
        }
    }

    override suspend fun deleteSlots(userId: String, profileId: String) {
        try {
            getDatabase().slotDao().deleteSlots(userId, profileId)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "deleteSlot exception " + t)
            throw DatabaseException("deleteSlot exception", t)
        }
    }

    override suspend fun deleteSlot(userId: String, profileId: String, requestId: String) {
        try {
            getDatabase().slotDao().deleteSlot(userId, profileId, requestId)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "deleteSlot exception " + t)
            throw DatabaseException("deleteSlot exception", t)
        }
    }

    override suspend fun deleteOtherStateSlot(userId: String, profileId: String, state: Int) {
        try {
            getDatabase().slotDao().deleteOtherStateSlot(userId, profileId, state)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "deleteOtherStateSlot exception " + t)
            throw DatabaseException("deleteOtherStateSlot exception", t)
        }
    }

    /**
     * Blocks the calling thread until the database is opened, which may create it, and every table
     * is cleared; exceptions here are not wrapped in DatabaseException.
     */
    override fun clearDatabase() {
        runBlocking {
            getDatabase().clearAllTables()
        }
    }

    override suspend fun getSlotByRequest(userId: String, profileId: String, requestId: String): Slot? {
        try {
            return getDatabase().slotDao().getSlotByRequest(userId, profileId, requestId)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "getSlot exception " + t)
            throw DatabaseException("getSlot exception", t)
        }
    }

    override suspend fun getSlotByIds(userId: String, profileId: String, states: List<Int>): Slot? {
        try {
            return getDatabase().slotDao().getSlotByIds(userId, profileId, states)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "getSlot exception " + t)
            throw DatabaseException("getSlot exception", t)
        }
    }

    override suspend fun getSlot(userId: String, profileId: String, state: Int): Slot? {
        try {
            return getDatabase().slotDao().getSlot(userId, profileId, state)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "getSlot exception " + t)
            throw DatabaseException("getSlot exception", t)
        }
    }

    override suspend fun getSlotIds(userId: String): List<String> {
        try {
            return getDatabase().slotDao().getSlotIds(userId)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "getSlotIds exception " + t)
            throw DatabaseException("getSlotIds exception", t)
        }
    }

    override suspend fun getSlotIds(userId: String, state: Int): List<String> {
        try {
            return getDatabase().slotDao().getSlotIdsByState(userId, state)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "getSlotIds exception " + t)
            throw DatabaseException("getSlotIds exception", t)
        }
    }

    override suspend fun getSnapshotId(
        userId: String,
        profileId: String,
        state: Int
    ): String? {
        try {
            return getDatabase().slotDao().getSnapshotId(userId, profileId, state)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "getSnapshotId exception " + t)
            throw DatabaseException("getSnapshotId exception", t)
        }
    }

    override suspend fun getLocalAndConflictIds(userId: String): List<String> {
        try {
            val result: MutableList<String> = mutableListOf()
            // Keeps slot ids whose state is anything but REMOTE, then removes repeats; rows (a,
            // non-REMOTE), (a, non-REMOTE), (b, REMOTE) yield ["a"].
            getDatabase().slotDao().getSlots(userId)
                .filter { it.state != SyncState.REMOTE.ordinal }
                .map { result.add(it.slotId) }
            return result.distinct()
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "getLocalAndConflictIds exception " + t)
            throw DatabaseException("getLocalAndConflictIds exception", t)
        }
    }

    override suspend fun logToCl(userId: String?) {
        try {
            // With a user id, only that user's slots are recorded; with null, every slot in the
            // database is recorded; errors are logged and swallowed so recording never fails the
            // caller.
            val slots = userId?.let { getDatabase().slotDao().getSlots(it) } ?: getDatabase().slotDao().getAllSlots()
            listener?.recordSlots(slots)
        } catch (t: Throwable) {
            Log.e("nf_DatabaseManagerImpl", "logToCl exception " + t)
        }
    }

    /**
     * Closes only a database that was opened, without taking the mutex.
     */
    override fun close() {
        database?.close()
    }

    override suspend fun printDb(userId: String) {
        try {
            val slots = getDatabase().slotDao().getSlots(userId)
            slots.forEach {
                val content = if (it.content != null) {
                    // Shows at most the first 10 characters; 25-character content logs its first
                    // 10 followed by (25), shorter content appears whole, and null content logs an
                    // empty string with (null).
                    it.content!!.substring(startIndex = 0, endIndex = minOf(a = it.content!!.length, b = 10))
                } else {
                    ""
                }

                val log =
                            "slotId:${it.slotId}, state:${SyncState.fromOrdinal(ordinal = it.state)}, requestId:${it.requestUuid} content:${content}(${it.content?.length}), snapshotId:${it.snapshotId}, remoteTimestamp: ${it.remoteTimestamp}"

                Log.d("nf_cloudsave_db", log)
            }
        } catch (t: Throwable) {
            // As with logToCl, debug output swallows failures rather than throwing.
            Log.e("nf_DatabaseManagerImpl", "printDb exception " + t)
        }
    }
}
