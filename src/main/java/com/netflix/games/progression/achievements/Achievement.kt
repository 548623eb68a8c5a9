package com.netflix.games.progression.achievements

/**
 * A game achievement, by name, and whether the player has yet to unlock it.
 */
data class Achievement(val name: String, val isLocked: Boolean)
