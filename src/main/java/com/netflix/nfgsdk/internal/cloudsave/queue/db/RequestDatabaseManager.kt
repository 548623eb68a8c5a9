/*
 * Gives suspend access to an encrypted Room database of pending RequestEntry rows. Each operation
 * first calls openDatabase, which builds the database once and caches it in a shared field, doing
 * so on the IO dispatcher and under a mutex. Queries then go straight to the DAO.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherConfigurer as DatabaseEncryption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class RequestDatabaseManager(private val context: Context) {
    /**
     * Cached instance: null until the first openDatabase call, and only assigned there afterwards.
     */
    private var database: RequestDatabase? = null
    /**
     * Applies encryption settings to the builder; hasKey decides whether an existing database file
     * must be dropped before opening.
     */
    private val keyStore: DatabaseEncryption = DatabaseEncryption(context, "pending_operation_db_encryption_key")
    private val mutex: Mutex = Mutex()

    private fun buildDatabase(): RequestDatabase {
        val builder = Room.databaseBuilder(
            context,
            RequestDatabase::class.java,
            "pending_operation_db",
        )
        return keyStore.configure(builder).build()
    }

    private suspend fun openDatabase(): RequestDatabase = withContext(Dispatchers.IO) {
        // The lock makes the null check, the possible file deletion and the build one step, so
        // concurrent callers cannot build twice or delete a file another caller just opened.
        mutex.withLock {
            // Without its encryption key the stored database cannot be opened, so it is dropped
            if (database == null && !keyStore.hasKey()) {
                Log.log("nf_request_db", "Database key not found. Clear Request database.")
                context.deleteDatabase("pending_operation_db")
            }

            database ?: buildDatabase().also { database = it }
        }
    }

    private suspend fun clearAllTables() {
        openDatabase().clearAllTables()
    }

    /**
     * runBlocking holds the calling thread until every table is emptied, opening the database
     * first if needed.
     */
    fun clearDatabase() = runBlocking { clearAllTables() }

    suspend fun insert(requestEntry: RequestEntry) {
        openDatabase().requestDao().insert(requestEntry)
    }

    suspend fun count(): Int {
        return openDatabase().requestDao().count()
    }

    suspend fun find(slotId: String, profileGuid: String): RequestEntry? {
        return openDatabase().requestDao().find(slotId, profileGuid)
    }

    suspend fun update(slotId: String, profileGuid: String, content: String?) {
        openDatabase().requestDao().update(slotId, profileGuid, content)
    }

    suspend fun all(): List<RequestEntry> {
        return openDatabase().requestDao().getAll()
    }

    suspend fun delete(requestUuid: String) {
        openDatabase().requestDao().delete(requestUuid)
    }

    companion object
}
