package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount

import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for achievements
 */
interface AchievementsRepo {
    /**
     * Observes the list of achievements.
     */
    fun observeAchievements(): Flow<List<Achievement>>

    /**
     * Same as [observeAchievements] but applies the given [filter] to the results.
     */
    fun observeAchievements(filter: AchievementFilter): Flow<List<Achievement>>

    /**
     * Observes the unlocked and total achievement counts.
     */
    fun observeAchievementCount(): Flow<AchievementCount>

    /**
     * Returns the current list of achievements.
     */
    suspend fun getAchievements(): List<Achievement>

    /**
     * Updates the achievements with the given [achievementIds].
     */
    suspend fun update(achievementIds: List<String>)
}
