package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/** What an achievements list shows: the achievements, and whether the player is offline. */
data class AchievementsState(
    val offline: Boolean = false,
    val list: List<Achievement> = emptyList(),
) {
    val achievements: List<Achievement>
        get() = list
}
