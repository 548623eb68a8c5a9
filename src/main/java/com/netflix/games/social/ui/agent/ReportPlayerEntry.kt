/*
 * Passes one player entry to the database manager's report step; submitPlayerReport hands this
 * function to handleOperationResult.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry

suspend fun reportPlayerEntry(
    db: SocialDatabaseManager,
    entry: SocialPlayerEntry
) {
    db.reportPlayer(entry)
}
