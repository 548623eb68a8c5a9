package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Removes the friendship with the player from the local social database.
 */
internal suspend fun removeFriendshipInDb(database: SocialDatabaseManager, player: SocialPlayerEntry?) {
    // Player may be null and is passed to the database unchanged.
    database.removeFriendship(player)
}
