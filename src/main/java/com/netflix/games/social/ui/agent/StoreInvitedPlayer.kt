/*
 * Stores an invited player entry by delegating to the database manager's invitePlayer call.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

suspend fun SocialDatabaseManager.storeInvitedPlayer(invitedPlayer: SocialPlayerEntry) {
    invitePlayer(invitedPlayer)
}
