package com.netflix.games.gameconfiguration.metrics

import com.netflix.games.NetflixResult

/** The client-logging events of a player-config request: asked, answered, refused. */
interface GameMetrics {
    fun logConfigGet(requestIds: String)

    fun logConfigGetEnd(response: NetflixResult<String>, duration: Long, requestIds: String)

    fun logConfigGetError(response: NetflixResult<String>, duration: Long, requestIds: String)
}
