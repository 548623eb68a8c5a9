/*
 * Declares the games' achievement calls: listing achievements, showing the panel, and unlocking
 * one by id.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.Callback

interface AchievementsApi {
    fun getAchievements(callback: Callback<List<Achievement>>)

    fun showAchievementsPanel()

    fun unlockAchievement(achievementId: String, callback: Callback<Achievement>)
}
