package com.netflix.nfgsdk.internal.progression.achievements.listener

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/**
 * Told when achievement notifications have been shown and when one has been tapped.
 */
interface AchievementListener {
    fun onAchievementsShown(achievements: List<Achievement>)

    fun onAchievementsSelected(achievements: List<Achievement>)
}
