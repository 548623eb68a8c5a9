/*
 * Closed set of two category markers that an AchievementFilter can list.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * AchievementCategory types
 */
sealed interface AchievementCategory {
    object CategoryA : AchievementCategory
    object CategoryB : AchievementCategory
}
