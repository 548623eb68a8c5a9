package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Marks the player's invite as rejected in the local social database.
 */
internal suspend fun rejectInviteInDb(database: SocialDatabaseManager, player: SocialPlayerEntry?) {
    // A null player throws here: the database takes none.
    database.rejectPlayerInvite(player!!)
}
