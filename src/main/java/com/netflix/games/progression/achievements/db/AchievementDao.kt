package com.netflix.games.progression.achievements.db

import androidx.room.Dao
import com.netflix.cl.model.game.AchievementMetadata
import kotlinx.coroutines.flow.Flow

/**
 * achievement_table, one row per profile and achievement name; states are AchievementState codes.
 * AchievementDaoImpl runs the three bodies below inside one transaction each.
 */
@Dao
interface AchievementDao {
    suspend fun getAchievement(profileGuid: String, name: String): AchievementEntry?

    suspend fun getAchievements(profileGuid: String, names: List<String>): List<AchievementEntry>

    suspend fun getProfileGuids(): List<String>

    suspend fun getAchievementsByProfile(profileGuid: String): List<AchievementEntry>

    suspend fun getAchievementsByStates(profileGuid: String, states: List<Int>): List<AchievementEntry>

    suspend fun getAchievementsByStatesOrderedByUnlock(profileGuid: String, states: List<Int>): List<AchievementEntry>

    suspend fun getAchievementsByStatesOrderedByNotification(profileGuid: String, states: List<Int>): List<AchievementEntry>

    suspend fun hasAchievements(): Boolean

    fun observeAchievementsByStates(profileGuid: String, states: List<Int>): Flow<List<AchievementEntry>>

    fun observeSortedAchievements(
        profileGuid: String,
        allowedStates: List<Int>,
        visibleStates: List<Int>,
        archiveStates: List<Int>,
    ): Flow<List<AchievementEntry>>

    fun countAchievements(profileGuid: String): Flow<Int>

    fun countAchievementsByStates(profileGuid: String, states: List<Int>): Flow<Int>

    suspend fun insertAchievements(vararg achievements: AchievementEntry)

    suspend fun incrementUnlockRetryCount(profileGuid: String, name: String, state: Int)

    suspend fun updateNotifyRetryCount(profileGuid: String, name: String, state: Int)

    suspend fun deleteAchievement(profileGuid: String, name: String): Int

    /** Deletes the achievements of every profile (the debug command HEADLESS_ACHIEVEMENT_DB_CLEAR). */
    suspend fun clearAll()

    /** Rows are replaced whole (INSERT OR REPLACE on profile and name). */
    suspend fun replaceAchievements(vararg achievements: AchievementEntry) {
        insertAchievements(*achievements)
    }

    /**
     * The profile's list becomes [achievements]: stored rows whose name is absent are deleted;
     * a stored row still in state [metric] (an AchievementState code) keeps that state.
     */
    suspend fun replaceAchievements(profileGuid: String, achievements: List<AchievementEntry>, metric: Int) {
        val stored = getAchievementsByProfile(profileGuid).associateBy { it.name }
        stored.keys.filter { name -> achievements.none { it.name == name } }
            .forEach { deleteAchievement(profileGuid, it) }
        upsertAchievements(profileGuid, achievements, metric)
    }

    /**
     * Stores [entries] for the profile; an entry whose stored row is in state [count] (an
     * AchievementState code, e.g. an unlock still waiting for the server) keeps the stored state.
     */
    suspend fun upsertAchievements(profileGuid: String, entries: List<AchievementEntry>, count: Int) {
        val merged = entries.map { entry ->
            val stored = getAchievement(profileGuid, entry.name)
            if (stored != null && stored.state.code == count) entry.copy(state = stored.state) else entry
        }
        insertAchievements(*merged.toTypedArray())
    }

    /**
     * The logged metadata of [names] for the profile: which of them are unlocked and which are still
     * locked (hidden or not); null without a profile or names.
     */
    suspend fun getAchievementMetadata(profileGuid: String?, names: List<String>?): AchievementMetadata? {
        if (profileGuid == null || names == null) return null
        val (unlocked, locked) = getAchievements(profileGuid, names).partition { it.state.code in AchievementState.unlockedCodes }
        return AchievementMetadata(unlocked.map { it.name }.toTypedArray(), names.toTypedArray(), locked.map { it.name }.toTypedArray())
    }
}
