package com.netflix.games.progression.achievements

/**
 * The status codes for Achievements operations
 */
enum class AchievementStatus(val code: Int) {
    // Success.
    OK(0),

    // Generic error codes.
    ERROR_NETWORK(-7),
    /**
     * Generic codes are small negatives listed out of numeric order, so match on code, not
     * ordinal.
     */
    ERROR_PLATFORM_NOT_INITIALIZED(-2),
    ERROR_USER_PROFILE_NOT_SELECTED(-3),
    ERROR_INTERNAL(-1),
    ERROR_TIMED_OUT(-6),
    ERROR_UNAVAILABLE(-8),
    // Achievement specific errors
    ERROR_UNKNOWN_ACHIEVEMENT(-5001),
    ERROR_ARCHIVED_ACHIEVEMENT(-5002)
}
