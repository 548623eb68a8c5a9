package com.netflix.games.gameconfiguration.impl

import com.netflix.games.NetflixResult

/** The game's experimentation player config, fetched through the SDK-config agent for the given context. */
interface GameConfigurationService {
    suspend fun getConfiguration(customContext: Map<String, String>): NetflixResult<String>
}
