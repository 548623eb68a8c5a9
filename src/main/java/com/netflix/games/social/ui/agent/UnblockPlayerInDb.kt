package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Unblocks the player in the local social database.
 */
internal suspend fun unblockPlayerInDb(database: SocialDatabaseManager, player: SocialPlayerEntry?) {
    // Player may be null and is passed to the database unchanged.
    database.unblockPlayer(player)
}
