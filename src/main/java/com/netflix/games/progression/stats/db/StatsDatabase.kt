package com.netflix.games.progression.stats.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The device's store of stats not yet sent (StatsDatabaseManager opens it, SQLCipher-encrypted).
 */
@Database(entities = [Stat::class], version = 1)
abstract class StatsDatabase : RoomDatabase() {
    abstract fun statsDao(): StatsDao
}
