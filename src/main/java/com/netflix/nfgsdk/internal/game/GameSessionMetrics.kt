/*
 * Defines game session metrics as an event handler and agent that fetches a session by id, builds
 * metrics, refreshes them and reports whether it is valid and active.
 */
package com.netflix.nfgsdk.internal.game

import com.netflix.games.player.access.EventHandler
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameSession

internal interface GameSessionMetrics :
    EventHandler,
    Agent {
    suspend fun fetchGameSession(gameSessionId: String): GameSession?

    fun createMetrics(): String

    fun isValid(): Boolean

    val isActive: Boolean

    fun refreshMetrics()

    companion object
}
