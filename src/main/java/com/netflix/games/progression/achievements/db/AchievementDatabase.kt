/*
 * Declares the Room database of AchievementEntry rows at schema version 3, exposing its DAO and
 * converting enum columns through AchievementConverter.
 */
package com.netflix.games.progression.achievements.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [AchievementEntry::class],
    version = 3,
)
@TypeConverters(
    AchievementConverter::class,
)
abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao
}
