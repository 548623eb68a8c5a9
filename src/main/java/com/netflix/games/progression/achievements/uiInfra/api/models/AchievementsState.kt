package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * Whether the game has achievements stored for the player, as the achievements UI agent last saw
 * the store. Until some are found, a sync is due on every chance.
 */
class AchievementsState {
    @Volatile
    private var present = false

    fun areAchievementsPresent(): Boolean = present

    fun markPresent() {
        present = true
    }

    fun setAchievementsPresent(present: Boolean) {
        this.present = present
    }

    fun needsSync(): Boolean = !present

    fun shouldRefreshOnProfileChange(): Boolean = present
}
