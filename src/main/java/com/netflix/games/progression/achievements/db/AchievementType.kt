package com.netflix.games.progression.achievements.db

/**
 * Stored by ordinal (AchievementConverter): an achievement the game unlocks itself, or one that
 * unlocks when the stat statName reaches statThresholdValue.
 */
enum class AchievementType {
    STANDARD,
    STAT_THRESHOLD,
}
