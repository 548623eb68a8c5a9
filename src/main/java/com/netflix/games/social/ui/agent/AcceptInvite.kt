/*
 * Hands one player entry to the database manager's invite acceptance, matching updatePlayerEntry's
 * action type.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

suspend fun acceptInvite(
    db: SocialDatabaseManager,
    entry: SocialPlayerEntry
) {
    db.acceptIncomingInvite(entry)
}
