package com.netflix.games.social.ui.manager

import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted as SocialUiExperience

/**
 * The social screens' switches as the running platform's SDK config gives them, read at each call:
 * until the platform has an SDK config agent, social is off, shown by no experience, with every
 * flag off.
 */
class SocialUiManagerImpl : SocialUiManager {
    private fun config(): SdkConfigAgent? =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgent(SdkConfigAgent::class.java)

    override fun isFeatureEnabled(): Boolean = config()?.isSocialEnabled ?: false

    override fun experience(): SocialUiExperience = config()?.socialExperience ?: SocialUiExperience.NONE

    override fun featureFlags(): SocialFeatureFlags = config()?.socialFeatureFlags ?: SocialFeatureFlags()
}
