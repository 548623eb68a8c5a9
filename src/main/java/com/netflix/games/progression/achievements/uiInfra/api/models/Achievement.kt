package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * Contains the visual information of the achievement.
 *
 * Does NOT include the achievement criteria.
 */
data class Achievement(
    val achievementId: String,

    val localizedTitle: String,
    val localizedDescription: String,
    val imageUrl: String?,
    val status: AchievementStatus,
) : Comparable<Achievement> {
    /**
     * Orders by status first, then by case-sensitive title. Among equal statuses "Zed" sorts
     * before "apple".
     */
    override fun compareTo(other: Achievement): Int {
        return when (val statusComparison = status.compareStatus(other.status)) {
            0 -> localizedTitle.compareTo(other.localizedTitle)
            else -> statusComparison
        }
    }
}
