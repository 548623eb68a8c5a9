package com.netflix.nfgsdk.internal.session

/**
 * Gives the current game-play session id that events carry, or null when there is none.
 */
fun interface SessionProvider {
    fun currentSession(): String?
}
