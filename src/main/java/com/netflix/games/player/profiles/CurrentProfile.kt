package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * The signed-in player's profile in this game.
 */
abstract class CurrentProfile(val gamerId: String, val gameId: String?, val sdkSessionId: String?) {
    abstract val legacyGamerAccessToken: NetflixResult<String>

    abstract val legacyGamerProfileId: NetflixResult<String>
}
