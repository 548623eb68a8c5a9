/*
 * Loads suggested friends in two ways. A one-shot server fetch stores the list in the database
 * under the SUGGESTED relationship, and a Flow reads the database for that same relationship. Both
 * key on the current player id.
 */
package com.netflix.games.social.operations

import com.netflix.games.NetflixResult
import com.netflix.games.logging.EventLogger
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialNetworkClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

internal class SuggestedFriendsRepository(
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val networkClient: SocialNetworkClient,
    private val logger: EventLogger,
) {
    suspend fun getSuggestedFriends(): NetflixResult<List<SocialPlayer>> {
        // No player id returns error -3 before any network call.
        val currentProfileId = userAgent?.currentPlayerId
            ?: return Log.e("OperationGetSuggestedFriends", "Profile ucid not found when attempting to get suggested friends").let { NetflixResult.withError(-3, "Profile ucid not found") }

        return withContext(Dispatchers.IO) {
            networkClient.fetchSuggestedFriends(currentProfileId)
                .also { serverResult ->
                    serverResult.data?.let {
                        // Stored before mapping, under SUGGESTED, which is what
                        // getSuggestedFriendsFlow reads; null data skips storage.
                        databaseManager.insertServerList(currentProfileId, it, SocialRelationship.SUGGESTED)
                    }
                }
                .let { mapSocialPlayers(it) }
        }
    }

    /**
     * With no current player id the flow emits one empty list and completes instead of querying
     * the database.
     */
    fun getSuggestedFriendsFlow(): Flow<List<SocialPlayer>> = userAgent?.currentPlayerId?.let { profileId ->
        databaseManager.getSocialPlayersFlow(profileId, SocialRelationship.SUGGESTED)
    } ?: flowOf(emptyList())

    companion object
}
