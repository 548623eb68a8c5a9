/*
 * Looks up one player by handle for the current player id, saves any player the server returns
 * into the local social database, and returns the server result mapped to a UI SocialPlayer.
 * Without a current player id no request is made and a -3 error is returned instead.
 */
package com.netflix.games.social.data

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.gate.RequestGate
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class for handling all the logic that is used to search for a user handle.
 */
class PlayerHandleLookup(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val apiClient: SocialApiClient,
    private val gate: RequestGate,
) {
    suspend fun fetchPlayer(handle: String): NetflixResult<SocialPlayer> {
        val key = userAgent?.currentPlayerId

        return if (key != null) {
            withContext(Dispatchers.IO) {
                val result = apiClient.fetchPlayerByHandle(key, handle)
                // The entry is stored before mapping, so a found player is cached even though the
                // caller only receives the mapped copy.
                result.data?.let { databaseManager.insertServerEntry(it) }
                SocialPlayerMapper.toSocialPlayer(result)
            }
        } else {
            Log.e("OperationGetIncomingInvites", "Profile ucid not found when attempting to get the player by handle")
            NetflixResult.withError(-3, "Profile ucid not found")
        }
    }
}
