/*
 * Builds the social repository from three platform agents. It fails with an exception rather than
 * returning a partial repository when the platform is not ready.
 */
package com.netflix.games.social.ui.e

import com.netflix.games.social.SocialModule
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.service.GamesAgentDelegate
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.UserAgent

internal object SocialRepoFactory {

    fun create(): SocialRepo {
        // Agents resolve to null while the platform is not set up yet
        val gameFeaturesAgent = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgentByName("GameFeaturesAgent") as? GamesAgentDelegate
        // If the repository exists but has no SdkConfigAgent, requireNotNull throws
        // IllegalArgumentException here, before the platform-not-initialized checks below.
        val sdkConfigAgent = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.let {
            requireNotNull(it.getAgent(SdkConfigAgent::class.java)) as SdkConfigAgent
        }
        val userAgent = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.let {
            requireNotNull(it.getAgent(UserAgent::class.java)) as UserAgent
        }

        // These checks run only after all three lookups, so the module is initialized and the
        // repository is built only when every agent was found.
        gameFeaturesAgent ?: throw IllegalStateException("PLATFORM_NOT_INITIALIZED")
        sdkConfigAgent ?: throw IllegalStateException("PLATFORM_NOT_INITIALIZED")
        userAgent ?: throw IllegalStateException("PLATFORM_NOT_INITIALIZED")
        SocialModule.initialize()
        return SocialRepoImpl(gameFeaturesAgent.socialDataSource() as SocialDataSource, sdkConfigAgent, userAgent)
    }
}
