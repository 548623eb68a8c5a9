/*
 * Runs a caller-chosen suspend action on one player entry, using the agent's own database manager.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

suspend fun SocialUiAgentImpl.updatePlayerEntry(
    action: suspend (
        db: SocialDatabaseManager,
        SocialPlayerEntry
    ) -> Unit,
    entry: SocialPlayerEntry
) {
    socialDatabaseManager.let { db ->
        action(db, entry)
    }
}
