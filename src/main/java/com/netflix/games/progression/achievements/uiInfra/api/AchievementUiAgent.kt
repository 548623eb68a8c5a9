package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/**
 * The achievements of the current profile as the achievement screens show them, read from the
 * device's achievement store (AchievementUiAgentImpl).
 */
interface AchievementUiAgent {
    suspend fun getAchievements(): List<AchievementEntry>

    fun observeAchievementCount(): Flow<AchievementCount>

    fun observeAchievements(filter: AchievementFilter): Flow<List<AchievementEntry>>

    fun observeAchievements(): Flow<List<AchievementEntry>>

    /** Marks the given achievements as shown to the player. */
    suspend fun updateAchievements(achievementIds: List<String>)
}
