/*
 * Models a backend reply for the achievements list as either a success, whose status is fixed at
 * OK, or a failure carrying its own status.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.progression.achievements.AchievementStatus as Status

sealed interface AchievementsResult {
    val achievements: List<Achievement>?
    val traceId: String?
    val status: Status

    data class Success(override val achievements: List<Achievement>, override val traceId: String?): AchievementsResult {
        override val status = Status.OK
    }

    data class Failure(override val status: Status, override val traceId: String? = null): AchievementsResult {
        /**
         * Failure returns an empty list rather than null, even though the interface type allows
         * null.
         */
        override val achievements: List<Achievement> = emptyList()
    }
}
