package com.netflix.games.progression.achievements

/**
 * The achievements feature's switch as the games features agent holds it
 * (GameFeaturesAgent.achievementsConfig(), read by AchievementUtil.isFeatureEnabled).
 */
class AchievementsConfig(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
