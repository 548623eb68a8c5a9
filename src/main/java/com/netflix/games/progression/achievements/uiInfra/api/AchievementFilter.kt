package com.netflix.games.progression.achievements.uiInfra.api

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCategory

/**
 * Filter for achievements query
 */
data class AchievementFilter(
    val categories: List<AchievementCategory> = emptyList(),
)
