package com.netflix.games.social.db

import com.netflix.games.social.PresenceStatus

/**
 * The social database's side of the real-time (NRTS) events: a stored player's presence or
 * relationship changed; null when the player is not stored.
 */
interface SocialDatabaseEventsApi {
    suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long,
        gameId: Int?,
    ): SocialPlayerEntry?

    suspend fun updateOnNrtsRelationEvent(
        profileUcid: String,
        ucid: String,
        newRelationship: SocialRelationship,
    ): SocialPlayerEntry?
}
