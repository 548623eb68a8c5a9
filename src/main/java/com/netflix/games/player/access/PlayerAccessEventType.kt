/*
 * The kinds PlayerAccessEvent.eventType derives from its previous and current access.
 */
package com.netflix.games.player.access

enum class PlayerAccessEventType {
    ACCESS_GAINED,
    ACCESS_LOST,
    PLAYER_CHANGED,
    NO_CHANGE
}
