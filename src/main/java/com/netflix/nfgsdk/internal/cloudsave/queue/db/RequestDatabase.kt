package com.netflix.nfgsdk.internal.cloudsave.queue.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The main database for storing RequestEntry records in DB.
 */
@Database(entities = [RequestEntry::class], version = 1)
internal abstract class RequestDatabase : RoomDatabase() {
    /**
     * Room supplies this accessor's implementation when the database is built.
     */
    abstract fun requestDao(): RequestDao
}
