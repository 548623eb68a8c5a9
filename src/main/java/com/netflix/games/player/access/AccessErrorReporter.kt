package com.netflix.games.player.access

/**
 * Told of each failed player-access call (such as the authorization code fetch) with its error code.
 */
fun interface AccessErrorReporter {
    fun reportError(code: Int, description: String?)
}
