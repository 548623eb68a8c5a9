package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.GamerIdentityProvider as LegacyProfileProvider

/**
 * A [CurrentProfile] implementation that takes the legacy gamer access token and profile id from
 * a [LegacyProfileProvider] object.
 */
class LegacyCurrentProfile internal constructor(
    gamerId: String,
    gameId: String?,
    sdkSessionId: String?,
    private val legacyProfileProvider: LegacyProfileProvider
) : CurrentProfile(gamerId, gameId, sdkSessionId) {

    /**
     * Read from the provider on every access and never cached, so each read returns the provider's
     * current token or error.
     */
    override val legacyGamerAccessToken: NetflixResult<String> get() = legacyProfileProvider.getGamerAccessToken()

    override val legacyGamerProfileId: NetflixResult<String> get() = legacyProfileProvider.getGamerProfileId()
}
