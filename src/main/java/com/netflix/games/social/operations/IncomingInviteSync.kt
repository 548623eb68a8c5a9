/*
 * Keeps a local database copy of the current player's incoming invites in line with the server,
 * and exposes that copy to readers. Readers observe the stored list as a flow. Refresh and fetch
 * both pull the server list through latestDiff and write it under the INCOMING_INVITE
 * relationship, which feeds that flow. All three depend on userAgent reporting a current player
 * id, and only the refresh path checks the feature gate.
 */
package com.netflix.games.social.operations

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.features.SocialFeatureGate
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.models.SocialPlayerUiModel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class IncomingInviteSync(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val latestDiff: SocialApiClient,
    private val gate: SocialFeatureGate
) {
    
    fun incomingInvites(): Flow<List<SocialPlayerUiModel>> {
        val ucid = userAgent?.currentPlayerId
        // With no current player id, including a null userAgent, this yields a single empty list
        // instead of a database flow.
        return ucid?.let { databaseManager.getSocialPlayersFlow(it, SocialRelationship.INCOMING_INVITE) } 
            ?: flowOf(emptyList())
    }
    
    suspend fun refreshIncomingInvites() {
        val ucid = userAgent?.currentPlayerId
        if (ucid != null) {
            // When no player id is known this does nothing, whereas fetchIncomingInvites reports
            // that case as an error.
            syncIncomingInvites(ucid, context, databaseManager, latestDiff)
        }
    }
    
    private suspend fun syncIncomingInvites(
        ucid: String,
        context: Context,
        databaseManager: SocialDatabaseManager,
        latestDiff: SocialApiClient
    ) {
        // Nothing is synced while the gate is closed
        if (!gate.isEnabled()) {
            return
        }
        
        // This runs on the caller's dispatcher, while fetchIncomingInvites switches to
        // Dispatchers.IO.
        val metrics = latestDiff.getIncomingInvites(ucid)
        // A response without data leaves the stored list untouched, so earlier invites stay
        // visible through incomingInvites.
        metrics.data?.let { databaseManager.insertServerList(ucid, it, SocialRelationship.INCOMING_INVITE) }
    }
    
    suspend fun fetchIncomingInvites(): NetflixResult<List<SocialPlayerUiModel>> {
        val ucid = userAgent?.currentPlayerId
        return if (ucid == null) {
            Log.error("OperationGetIncomingInvites", "Profile ucid not found when attempting to get incoming invites")
            // Returns an error result without touching the network or the database.
            NetflixResult.withError(-3, "Profile ucid not found")
        } else {
            withContext(Dispatchers.IO) {
                val metrics = latestDiff.getIncomingInvites(ucid)
                val players = metrics.data
                
                if (players != null) {
                    databaseManager.insertServerList(ucid, players, SocialRelationship.INCOMING_INVITE)
                }
                
                // The UI result is mapped from the full response whether or not anything was
                // stored.
                SocialPlayerResultMapper.toUiResult(metrics)
            }
        }
    }

    companion object
}
