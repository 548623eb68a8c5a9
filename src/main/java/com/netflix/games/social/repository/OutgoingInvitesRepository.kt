/*
 * Refreshes the current player's outgoing invites by fetching them from the network and storing
 * them in the social database under the OUTGOING_INVITE relationship. refresh gets the player id
 * from userAgent and does nothing when the id is null. The fetch is also skipped when
 * isSocialEnabled returns false.
 */
package com.netflix.games.social.repository

import android.content.Context
import com.netflix.games.entitlements.EntitlementsUseCaseProvider
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialNetworkClient
import com.netflix.mediaclient.service.user.UserAgent

internal class OutgoingInvitesRepository(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val databaseManager: SocialDatabaseManager,
    private val networkClient: SocialNetworkClient,
    entitlementsUseCaseProvider: EntitlementsUseCaseProvider
) {

    private val flags = entitlementsUseCaseProvider
    /**
     * The parameters shadow the same-named fields; refresh passes those fields, so the body works
     * on the same objects.
     */
    private suspend fun refreshOutgoingInvites(
        playerId: String,
        context: Context,
        databaseManager: SocialDatabaseManager,
        networkClient: SocialNetworkClient
    ) {
        if (!flags.isSocialEnabled()) return
        // Unlike the blocked-players request, only the player id is sent.
        val resultNetflixResult = networkClient.getOutgoingInvites(playerId)
        // Null data leaves the stored invites unchanged, and refresh reports no error to its
        // caller.
        resultNetflixResult.data?.let { socialResponse ->
            databaseManager.insertServerList(
                playerId,
                socialResponse,
                SocialRelationship.OUTGOING_INVITE
            )
        }
    }

    /*
     * Refreshes the stored outgoing invites of the current player from the server.
     */
    suspend fun refresh() {
        userAgent?.currentPlayerId?.let {
            refreshOutgoingInvites(it, context, databaseManager, networkClient)
        }
    }

    companion object {
    }
}
