package com.netflix.games.social

/**
 * Which social events the game hears, as the SDK config sets them.
 */
data class SocialSettings(
    private val blockEventsEnabled: Boolean = false,
    private val friendEventsEnabled: Boolean = false,
) {
    fun isBlockEventsEnabled(): Boolean = blockEventsEnabled

    fun isFriendEventsEnabled(): Boolean = friendEventsEnabled
}
