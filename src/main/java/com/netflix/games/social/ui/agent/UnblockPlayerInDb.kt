package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Unblocks the player in the local social database.
 */
internal suspend fun unblockPlayerInDb(database: SocialDatabaseManager, player: SocialPlayerEntry?) {
    // A null player throws here: the database takes none.
    database.unblockPlayer(player!!)
}
