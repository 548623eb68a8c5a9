/*
 * Tells the server that notified social entries have been seen, then records that in the local
 * database. Players are split by notification state, and two states are handled, each through its
 * own latestDiff call: incoming invites and accepted outgoing invites. Only players returned in a
 * response's data are updated, each moved to its matching acknowledged state. Players in any other
 * state are neither sent nor changed.
 */
package com.netflix.games.social.operations

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialNotificationState
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialApiClient
import com.netflix.mediaclient.Log

class NotificationAcknowledger(
    private val databaseManager: SocialDatabaseManager,
    private val latestDiff: SocialApiClient
) {
    
    suspend fun acknowledgeNotifications(players: List<SocialPlayerEntry>) {
        // For example, entries in states incoming, incoming and outgoing-accepted give two lists
        // of two and one, and each list becomes one request below.
        val groupedPlayers = players.groupBy { it.notificationState }
        
        groupedPlayers[SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE]?.let { incomingPlayers ->
            if (incomingPlayers.isNotEmpty()) {
                val response = latestDiff.acknowledgeIncomingInvites(incomingPlayers)
                // Each stored entry is copied from the player the server returned, not from the
                // input list. A null data skips every update for this batch.
                response.data?.forEach { player ->
                    Log.debug("nf_social_operationAcknowledgeNotification", 
                        "Updating incoming friend invite to acknowledged: ${player.handle}")
                    databaseManager.updateEntry(
                        player.copy(notificationState = SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED)
                    )
                }
            }
        }
        
        groupedPlayers[SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED]?.let { outgoingPlayers ->
            if (outgoingPlayers.isNotEmpty()) {
                // This request runs only after the incoming batch has finished. If its data is
                // null, these entries keep their notified state in the database.
                val response = latestDiff.acknowledgeAcceptedInvites(outgoingPlayers)
                if (response.data != null) {
                    for (player in response.data!!) {
                        Log.debug("nf_social_operationAcknowledgeNotification", 
                            "Updating outgoing friend invite to acknowledged: ${player.handle}")
                        databaseManager.updateEntry(
                            player.copy(notificationState = SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED)
                        )
                    }
                }
            }
        }
    }

    companion object
}
