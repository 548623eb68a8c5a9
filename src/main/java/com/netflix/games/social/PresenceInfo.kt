package com.netflix.games.social

/**
 * Whether a player is online, and active in a game.
 */
data class PresenceInfo(val playerId: String, val status: PresenceStatus, val isActive: Boolean?)
