/*
 * Keeps the current profile's connected players in the local database and serves them to callers.
 * refreshSocialPlayers and fetchSocialPlayers both download the list and store it. The first does
 * this quietly and only when the gate allows it, while the second returns a mapped result or a -3
 * error. getSocialPlayers then exposes the stored list as a Flow.
 */
package com.netflix.games.social.data

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.gate.RequestGate
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Class that handles all the logic for fetching the data and also for interacting with the database.
 */
class SocialRepository(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val apiClient: SocialApiClient,
    private val category: String,
    private val gate: RequestGate,
) {
    /**
     * Fetches the connected players and stores them, unless the gate refuses the request.
     */
    private suspend fun fetchAndStore(
        handle: String,
        key: String,
        context: Context,
        databaseManager: SocialDatabaseManager,
        apiClient: SocialApiClient,
        category: String,
    ) {
        // The gate is checked only on this refresh path, and fetchSocialPlayers calls the server
        // without it.
        if (!gate.canProceed()) return
        // A result with null data, such as a failed call, leaves the stored rows as they are.
        apiClient.fetchConnectedPlayers(handle, key, category).data?.let {
            databaseManager.insertServerList(key, it, SocialRelationship.CONNECTED)
        }
    }

    /**
     * Refreshes the stored connected players of the current profile.
     */
    suspend fun refreshSocialPlayers() {
        // Both ids are required, and a missing one ends the refresh with no error.
        val key = userAgent?.currentPlayerId ?: return
        val handle = userAgent.currentProfileGuid ?: return
        fetchAndStore(handle, key, context, databaseManager, apiClient, category)
    }

    suspend fun fetchSocialPlayers(): NetflixResult<List<SocialPlayer>> {
        val key = userAgent?.currentPlayerId
        val handle = userAgent?.currentProfileGuid
        return if (key != null && handle != null) {
            withContext(Dispatchers.IO) {
                val result = apiClient.fetchConnectedPlayers(handle, key, category)
                result.data?.let {
                    databaseManager.insertServerList(key, it, SocialRelationship.CONNECTED)
                }
                // The full server list is stored above, but the mapper drops entries lacking a
                // handle or image, so the stored rows can outnumber this result.
                SocialPlayerMapper.toSocialPlayers(result)
            }
        } else {
            Log.e("OperationGetIncomingInvites", "Profile ucid not found when attempting to get my friends")
            NetflixResult.withError(-3, "Profile ucid not found")
        }
    }

    fun getSocialPlayers(): Flow<List<SocialPlayer>> {
        val key = userAgent?.currentPlayerId
        // This never triggers a fetch. With no player id or no stored flow, callers get a flow
        // that emits one empty list.
        return if (key != null) {
            databaseManager.getSocialPlayersFlow(key, SocialRelationship.CONNECTED)
                ?: flowOf(emptyList())
        } else {
            flowOf(emptyList())
        }
    }
}
