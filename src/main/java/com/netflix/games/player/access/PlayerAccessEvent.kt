package com.netflix.games.player.access

/**
 * A change of player access, from [previous] to [current]; null where no player has access.
 */
data class PlayerAccessEvent(val current: PlayerAccessInfo?, val previous: PlayerAccessInfo?) {
    fun eventType(): PlayerAccessEventType = when {
        previous == null && current != null -> PlayerAccessEventType.ACCESS_GAINED
        previous != null && current == null -> PlayerAccessEventType.ACCESS_LOST
        previous != current -> PlayerAccessEventType.PLAYER_CHANGED
        else -> PlayerAccessEventType.NO_CHANGE
    }
}
