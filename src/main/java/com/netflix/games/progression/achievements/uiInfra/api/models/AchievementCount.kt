package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * Provides the achievement unlock states for a list of [Achievement]
 */
data class AchievementCount(
    val unlocked: Int,
    val total: Int,
)
