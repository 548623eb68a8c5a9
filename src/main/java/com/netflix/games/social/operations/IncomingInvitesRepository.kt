/*
 * Fetches the current player's incoming-invite entry from the server, caches returned data locally
 * and maps the result to a SocialPlayer.
 */
package com.netflix.games.social.operations

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.network.SocialNetworkClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IncomingInvitesRepository(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val networkClient: SocialNetworkClient
) {
    suspend fun getIncomingInvites(request: String): NetflixResult<SocialPlayer> {
        // Without a current player id it logs and returns error code -3 before any network or
        // database work.
        val currentProfileId = userAgent?.currentPlayerId
            ?: return Log.e("OperationGetIncomingInvites", "Profile ucid not found when attempting to get my friends").let { NetflixResult.withError(-3, "Profile ucid not found") }

        return withContext(Dispatchers.IO) {
            networkClient.fetchServerEntry(currentProfileId, request)
                .also { serverResult ->
                    serverResult.data?.let {
                        // Runs before mapping, so the cache is written before the caller gets the
                        // result; null data skips the insert but is still mapped.
                        databaseManager.insertServerEntry(it)
                    }
                }
                .let { mapSocialPlayer(it) }
        }
    }
}
