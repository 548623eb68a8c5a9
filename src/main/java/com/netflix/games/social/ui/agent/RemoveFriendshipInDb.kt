package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Removes the friendship with the player from the local social database.
 */
internal suspend fun removeFriendshipInDb(database: SocialDatabaseManager, player: SocialPlayerEntry?) {
    // A null player throws here: the database takes none.
    database.removeFriendship(player!!)
}
