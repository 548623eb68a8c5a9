package com.netflix.games.player.profiles

/**
 * A player's public profile: its player id and gamer handle.
 */
data class Profile(val playerId: String, val handle: String?)
