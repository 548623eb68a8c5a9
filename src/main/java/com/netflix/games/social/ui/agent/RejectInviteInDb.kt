package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Marks the player's invite as rejected in the local social database.
 */
internal suspend fun rejectInviteInDb(database: SocialDatabaseManager, player: SocialPlayerEntry?) {
    // Player may be null and is passed to the database unchanged.
    database.rejectPlayerInvite(player)
}
