package com.netflix.games.progression.achievements

/**
 * Result of an achievement operation with its status, achievement and trace id
 */
sealed interface AchievementResult {
    /**
     * Every result carries an achievement, even on failure.
     */
    val status: AchievementStatus
    val achievement: Achievement
    val traceId: String?

    /**
     * Achievement operation succeeded
     */
    data class Success(
        override val achievement: Achievement,
        override val traceId: String?
    ) : AchievementResult {
        // Success always reports OK; Failure takes its status from the caller and defaults traceId
        // to null.
        override val status: AchievementStatus = AchievementStatus.OK
    }

    /**
     * Achievement operation failed
     */
    data class Failure(
        override val status: AchievementStatus,
        override val achievement: Achievement,
        override val traceId: String? = null
    ) : AchievementResult
}
