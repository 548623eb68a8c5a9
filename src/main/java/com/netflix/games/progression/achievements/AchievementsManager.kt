package com.netflix.games.progression.achievements

import com.netflix.games.progression.achievements.db.AchievementDao
import com.netflix.games.progression.achievements.remote.AchievementRepository
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent

/**
 * The achievements of the games features (GameFeaturesAgent.achievementsManager()): the device's
 * achievement store, the server's achievement list, and the achievements as the screens and
 * unlock popups read them.
 */
interface AchievementsManager {
    fun achievementRepository(): AchievementDao

    fun achievementCache(): AchievementRepository

    fun achievementUiAgent(): AchievementUiAgent
}
