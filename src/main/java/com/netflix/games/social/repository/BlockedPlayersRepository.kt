/*
 * Keeps the current player's blocked-player list, fetching it from the network and writing it to
 * the social database under the BLOCKED relationship. Observers read the stored list back as a
 * Flow. Both refresh and fetchBlockedPlayers first get the player id from userAgent. refresh
 * silently does nothing when there is no id or isSocialEnabled is false. fetchBlockedPlayers
 * always goes to the network on the IO dispatcher and also returns the result.
 */
package com.netflix.games.social.repository

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.entitlements.EntitlementsUseCaseProvider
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

internal class BlockedPlayersRepository(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val networkClient: SocialNetworkClient,
    senderUcid: String,
    entitlementsUseCaseProvider: EntitlementsUseCaseProvider
) {

    /**
     * senderUcid is sent as the second argument of every getBlockedPlayers call, in both the gated
     * refresh and the forced fetch.
     */
    private val label = senderUcid
    private val flags = entitlementsUseCaseProvider

    /**
     * These parameters shadow the same-named fields, so the body uses the arguments; refresh
     * passes the fields themselves, so they are the same objects.
     */
    private suspend fun refreshBlockedPlayers(
        playerId: String,
        context: Context,
        databaseManager: SocialDatabaseManager,
        networkClient: SocialNetworkClient
    ) {
        // With social disabled, the stored list is left as it is and no network call is made.
        if (!flags.isSocialEnabled()) return
        val resultNetflixResult = networkClient.getBlockedPlayers(playerId, label)
        // A result with null data leaves the stored list unchanged, and the caller of refresh gets
        // no error.
        resultNetflixResult.data?.let { socialResponse ->
            databaseManager.insertServerList(
                playerId,
                socialResponse,
                SocialRelationship.BLOCKED
            )
        }
    }

    /*
     * Blocked players are stored in the DB as a Flow and can be observed using this method.
     */
    fun blockedPlayers(): Flow<List<SocialPlayer>> {
        // With no userAgent or player id, flowOf emits one empty list and completes, so a
        // collector never sees later database changes.
        return userAgent
            ?.currentPlayerId
            ?.let {
                databaseManager
                    .getSocialPlayersFlow(it, SocialRelationship.BLOCKED)
            } ?: flowOf(emptyList())
    }

    /*
     * Refreshes the stored blocked players list of the current player from the server.
     */
    suspend fun refresh() {
        userAgent?.currentPlayerId?.let {
            refreshBlockedPlayers(it, context, databaseManager, networkClient)
        }
    }

    /*
     * APIs that force a network fetch
     */

    /** Returns a list of [SocialPlayer] blocked by the current player. */
    suspend fun fetchBlockedPlayers(): NetflixResult<List<SocialPlayer>> {
        val playerId = userAgent?.currentPlayerId ?: run {
            Log.error(
                "OperationBlockedPlayers",
                "Profile ucid not found when attempting to get blocked players",
            )
            // The -3 error returns before any network or database work.
            return NetflixResult.withError(-3, "Profile ucid not found")
        }

        // Unlike refresh, this path has no isSocialEnabled check.
        return withContext(Dispatchers.IO) {
            val resultNetflixResult = networkClient.getBlockedPlayers(playerId, label)
            // The database is updated only when data is non-null, but the whole result, including
            // an error, goes to toSocialPlayers.
            resultNetflixResult.data?.also { players ->
                databaseManager.insertServerList(
                    playerId,
                    players,
                    SocialRelationship.BLOCKED
                )
            }
            return@withContext toSocialPlayers(resultNetflixResult)
        }
    }

    companion object {
    }
}
