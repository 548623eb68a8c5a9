package com.netflix.games.progression.achievements.logging

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus

/**
 * Logs the outcome of an achievement action (AchievementUtil reports a failed timestamp
 * conversion through it).
 */
interface AchievementLogger {
    fun logAction(
        status: AchievementStatus,
        actionType: AchievementActionType,
        progress: Int,
        requestId: String,
        exception: Exception?,
        outcomeMessage: String?,
    )
}
