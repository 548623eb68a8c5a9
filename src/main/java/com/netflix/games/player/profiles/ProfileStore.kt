package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.metrics.MetricsContextProvider
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityLogger

/**
 * The profiles API's local store: the signed-in profile of the platform's user agent, read at each call, with its
 * legacy gamer id and token behind the SDK config's switches (GamerIdentity). No profile: -3 (NO_PROFILE_SELECTED).
 */
internal class ProfileStore(private val platform: NetflixPlatform, private val reporter: PlayerIdentityLogger) {
    private val userAgent: UserAgent? get() = platform.getAgentRepository().getAgent(UserAgent::class.java)

    fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        val users = userAgent ?: return NetflixResult.withError(-2, "Platform not initialized")
        val profile = users.currentProfile ?: return NetflixResult.withError(-3, "No profile selected")
        val playerId = profile.ucid ?: return NetflixResult.withError(-3, "No player id for the profile")
        val config = platform.getAgentRepository().getAgent(SdkConfigAgent::class.java)
            ?: return NetflixResult.withError(-2, "Platform not initialized")
        val identity = GamerIdentity(profile.gamerProfileId, profile.gamerAccessToken, reporter, MetricsContextProvider { users.currentPlayerId }, config)
        return NetflixResult.withData(LegacyCurrentProfile(playerId, config.getGameInfo()?.id?.toString(), platform.getSessionId(), identity))
    }

    /** Keeps the language the backend answered on the current profile. */
    fun updatePreferredLanguage(language: String) {
        userAgent?.setPreferredLanguage(language)
    }
}
