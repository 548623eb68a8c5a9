package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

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
    override val legacyGamerAccessToken: NetflixResult<String> get() = legacyProfileProvider.accessToken()

    override val legacyGamerProfileId: NetflixResult<String> get() = legacyProfileProvider.profileId()
}
