/*
 * Holds a lazily opened, encrypted Room database of Stat rows and exposes blocking wrappers over
 * its DAO. Each public method gets the database through openDatabase, run on Dispatchers.IO inside
 * runBlocking, so the caller's thread waits for the open and then runs the DAO call itself. The
 * first open asks the key store whether a key exists and deletes the database file if it does not,
 * then builds through the createDatabase factory. insert and saveAll first call refresh, which
 * queries rows and hands them to the optional callback's logBatch.
 */
package com.netflix.games.progression.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.games.progression.stats.logging.StatsLogger as StatsCallback
import com.netflix.games.progression.stats.StatsHelpers as StatsDefaults
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherConfigurer as EncryptionKeyStore
import com.netflix.nfgsdk.internal.data.room.DatabaseBuilderModifier as DatabaseConfigurer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

/**
 * createDatabase lets a caller replace how the database is built; by default it calls
 * buildDatabase with the key store as the configurer.
 */
class StatsDatabaseManager constructor(private val context : Context, private val callback: StatsCallback? = null,  val createDatabase: ((configurer : DatabaseConfigurer, databaseName: String) -> StatsDatabase) = {configurer, databaseName -> buildDatabase(context,configurer,databaseName)}) {

    private val keyAlias = "stats_encryption_key"
    // Set on the first successful open and never cleared, so all later calls reuse the same
    // instance.
    private var database : StatsDatabase? = null
    private val encryptionKeyStore : EncryptionKeyStore = EncryptionKeyStore(context, keyAlias)
    private val mutex = Mutex()


    // Opens the database once; the mutex keeps concurrent callers from creating it twice.
    private suspend fun openDatabase() : StatsDatabase {
        mutex.lock()
        try {
            if (database == null ) {
                // Checked only before the first open; when the store reports no key, the old file
                // is deleted so createDatabase starts from an empty database.
                if (!encryptionKeyStore.hasKey()) {
                    Log.log(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(DATABASE_NAME)
                }
            }
            val db = database ?: createDatabase(encryptionKeyStore, DATABASE_NAME).also { database = it }
            return db
        }finally {
            mutex.unlock()
        }
    }

    // Queries byName(name), or all() when name is null, and passes the rows to callback. The query
    // still runs when no callback was given.
    private fun refresh (name: String?) {
        val statsDB =
            runBlocking(Dispatchers.IO) {
               openDatabase() }
        val dao = statsDB.statsDao()

        val stats = if(name != null) {
            dao.byName(name)
        } else {
            dao.all()
        }
        callback?.logBatch(stats)
    }

    fun insert (stat: Stat) : Int {
        // Passes stat.group, not stat.name, as the byName filter, and runs before the insert, so
        // the logged rows show the table as it was before this write.
        refresh(stat.group)
        val statsDB =
            runBlocking(Dispatchers.IO) { openDatabase() }
        val dao = statsDB.statsDao()
        return dao.insert(stat)
    }

    fun names () : List<String> {
        val statsDB =
            runBlocking(Dispatchers.IO) { openDatabase() }
        val dao = statsDB.statsDao()
        return dao.names()
    }

    fun remove (stat: Stat) : Int {
        val statsDB =
            runBlocking(Dispatchers.IO) { openDatabase() }
        val dao = statsDB.statsDao()
        return dao.delete(stat)
    }


    fun byName (level: String) : List<Stat> {
        val statsDB =
            runBlocking(Dispatchers.IO) { openDatabase() }
        val dao = statsDB.statsDao()
        return dao.byName(level)
    }

    fun save(stat: Stat) {
        // An expiry of 0, the constructor default, is replaced by StatsDefaults.ttlMillis(). Any
        // other value is kept.
        val expiry = if (stat.expiry == 0L) StatsDefaults.ttlMillis() else stat.expiry
        val statsDB =
            runBlocking(Dispatchers.IO) { openDatabase() }
        val dao = statsDB.statsDao()
        val name = stat.name
        // Mutates the caller's object, so calling save twice on one Stat with sequence 4 upserts 5
        // and then 6. Only name, the new sequence and the expiry reach the DAO; group, unit and
        // total are not passed.
        val sequence = stat.sequence + 1
        stat.sequence = sequence

        dao.upsert(name, sequence, expiry)
    }

    fun recent(name : String) : List<Stat> {
        val statsDB =
            runBlocking(Dispatchers.IO) { openDatabase() }
        val dao = statsDB.statsDao()
        // Returns at most 25 rows for the given name.
        return dao.recent(name, 25)
    }

    fun saveAll(stats: List<Stat>) {
        // Logs every stored row before the batch upsert.
        refresh(null)
        val statsDB =
            runBlocking(Dispatchers.IO) { openDatabase() }
        val dao = statsDB.statsDao()
        dao.upsertAll(stats)
    }

    companion object {
        private const val TAG = "nf_StatsDatabaseManager"
        private val DATABASE_NAME = "stats_db"

        /**
         * Lets the configurer modify the Room builder before build. The manager passes its key
         * store here.
         */
        private fun buildDatabase(context: Context,configurer : DatabaseConfigurer, databaseName: String): StatsDatabase {
            val builder = Room.databaseBuilder(
                context,
                StatsDatabase::class.java,
                databaseName
            )
            return configurer.configure(builder).build()
        }
    }
}
