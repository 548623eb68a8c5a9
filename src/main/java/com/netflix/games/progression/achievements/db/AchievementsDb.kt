package com.netflix.games.progression.achievements.db

import android.content.Context
import androidx.room.Room

/**
 * The device's achievement store ("achievements_db") as the achievements UI agent and its use
 * cases read it. The database is opened once per application, so that every reader's flows see
 * every writer's changes.
 */
class AchievementsDb(context: Context) {
    val dao: AchievementDao = database(context).achievementDao()

    suspend fun hasAchievements(): Boolean = dao.hasAchievements()

    suspend fun getStoredProfileGuids(): List<String> = dao.getProfileGuids()

    /** The keys (profile and achievement name) of the profile's stored entries. */
    suspend fun getStatEntriesForProfile(profileGuid: String): List<String> =
        dao.getAchievementsByProfile(profileGuid).map { "$profileGuid$KEY_SEPARATOR${it.name}" }

    suspend fun deleteStatEntries(keys: List<String>) {
        keys.forEach { dao.deleteAchievement(it.substringBefore(KEY_SEPARATOR), it.substringAfter(KEY_SEPARATOR)) }
    }

    companion object {
        private const val KEY_SEPARATOR = '/'
        private var opened: Pair<Context, AchievementDatabase>? = null

        @Synchronized
        fun database(context: Context): AchievementDatabase {
            val app = context.applicationContext
            opened?.takeIf { it.first === app }?.let { return it.second }
            return Room.databaseBuilder(app, AchievementDatabase::class.java, "achievements_db")
                .addMigrations(Migration2To3.migration).build().also { opened = app to it }
        }
    }
}
