/*
 * Stores a blocked player entry by delegating to the database manager's blockPlayer.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

suspend fun SocialDatabaseManager.storeBlockedPlayer(blockedPlayer: SocialPlayerEntry) {
    blockPlayer(blockedPlayer)
}
