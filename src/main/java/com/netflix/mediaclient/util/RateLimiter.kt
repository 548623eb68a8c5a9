package com.netflix.mediaclient.util

/**
 * Counts attempts in a window that starts at the first one: more than ten within [windowMs] are
 * limited; once the window has passed, the count starts again.
 */
class RateLimiter(val windowMs: Long) {
    var count = 0
    var windowStart = 0L

    fun isRateLimited(): Boolean {
        val now = System.currentTimeMillis()
        if (++count == 1) windowStart = now
        if (count > MAX_IN_WINDOW && now - windowStart <= windowMs) return true
        if (now - windowStart > windowMs) count = 0
        return false
    }

    private companion object {
        const val MAX_IN_WINDOW = 10
    }
}
