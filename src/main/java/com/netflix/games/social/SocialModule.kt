package com.netflix.games.social

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent

/**
 * The social part's set-up, run by SocialRepoFactory before a social screen or the social
 * notifications get their repo: it gives SocialConfig the SDK config's social switches, so a social
 * screen opened before the menu reads them too.
 */
internal object SocialModule {
    fun initialize() {
        val config = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgent(SdkConfigAgent::class.java) ?: return
        SocialConfig.update(config.isSocialEnabled, config.socialFeatureFlags)
    }
}
