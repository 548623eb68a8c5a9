/*
 * Defines locked and unlocked achievement states and the total order used to sort them. Unlocked
 * comes before locked, newer unlock dates come first, undated unlocks follow dated ones, and
 * visible locked comes before hidden locked.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

import java.util.Date

/**
 * Unlock status of an achievement.
 */
sealed interface AchievementStatus : Comparable<AchievementStatus> {
    /**
     * Locked achievement status
     */
    data class Locked(
        @JvmField val type: LockType = LockType.Standard,
        val hidden: Boolean = false,
    ) : AchievementStatus

    /**
     * Unlocked achievement status
     */
    data class Unlocked(
        val unlockedDate: Date?,
        @JvmField val isNotified: Boolean,
    ) : AchievementStatus

    /**
     * Natural ordering delegates to compareStatus, so sorting statuses matches the status part of
     * Achievement.compareTo.
     */
    override fun compareTo(other: AchievementStatus): Int = compareStatus(other)

    /**
     * Sorts different statuses based on this sequence:
     * Unlocked (newest first, missing dates last) -> Locked -> Hidden Locked
     */
    fun compareStatus(other: AchievementStatus): Int {
        return when {
            this is Unlocked && other is Locked -> -1
            this is Locked && other is Unlocked -> 1
            this is Unlocked && other is Unlocked -> {
                when {
                    this.unlockedDate == null && other.unlockedDate == null -> 0
                    this.unlockedDate == null -> 1
                    // A later date compares greater, and the negation turns that into -1, which
                    // places it first.
                    other.unlockedDate == null -> -1
                    else -> -(
                            this.unlockedDate?.compareTo(other.unlockedDate as java.util.Date)
                                ?: 0
                            )
                }
            }
            this is Locked && other is Locked -> {
                when {
                    // Lock type is ignored here; only the hidden flag separates two locked
                    // statuses.
                    this.hidden == other.hidden -> 0
                    !this.hidden && other.hidden -> -1
                    else -> 1
                }
            }
            else -> 0
        }
    }
}
