package com.netflix.games.social

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile

/** What the social API (SocialApiImpl) asks of the social part: the player's lists, presence, friendship and panels. */
interface SocialService {
    suspend fun fetchFriends(): NetflixResult<List<Profile>>

    suspend fun fetchBlocks(): NetflixResult<List<Profile>>

    suspend fun fetchPresence(playerIds: List<String>): NetflixResult<Map<String, PresenceInfoResult>>

    /** Answers the removed friend's player id. */
    suspend fun removeFriend(playerId: String): NetflixResult<String>

    fun registerEventHandler(handler: SocialEventHandler)

    fun unregisterEventHandler(handler: SocialEventHandler)

    fun showSocialModal(playerId: String)

    fun showBlockPlayerModal(playerId: String)

    fun showReportPlayerModal(playerId: String)
}
