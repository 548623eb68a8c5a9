package com.netflix.games.progression.achievements

/** What the Achievements API ([AchievementsClient]) asks of the SDK: the list, an unlock, the panel. */
interface AchievementsBackend {
    suspend fun fetchAchievements(): AchievementsResult

    suspend fun showAchievementTray()

    suspend fun unlockAchievement(achievementId: String): AchievementResult
}
