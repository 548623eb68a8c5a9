/*
 * Builds the achievements repository by looking up the GameFeaturesAgent in the platform's agent
 * registry and taking its achievement UI agent as the data source.
 */
package com.netflix.games.progression.achievements.uiInfra.c

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider

object AchievementsRepoFactory {
    fun create(): AchievementsRepo {
        val provider = NetflixPlatformProvider.netflixPlatformProperty
        val features =
            provider?.getAgentRepository()?.getAgentByName("GameFeaturesAgent")
                as? GameFeaturesAgent
        val metrics = features?.achievementsManager()?.achievementUiAgent()
        return AchievementsRepoImpl(metrics)
    }
}
