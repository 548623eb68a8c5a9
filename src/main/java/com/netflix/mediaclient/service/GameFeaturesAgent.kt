package com.netflix.mediaclient.service

import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.progression.achievements.AchievementsConfig
import com.netflix.games.progression.achievements.AchievementsManager
import com.netflix.games.social.ui.manager.SocialUiManager
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent

/**
 * The platform's agent for the games features, registered under the name "GameFeaturesAgent".
 */
interface GameFeaturesAgent : Agent, GamesAgentDelegate {
    fun getAutoHandleAgent(): AutoHandleAgent?

    fun getDiscoveryUiAgent(): DiscoveryUiAgent

    fun socialUiManager(): SocialUiManager

    fun achievementsManager(): AchievementsManager

    /** The achievements feature's switch; null when the games features give none. */
    fun achievementsConfig(): AchievementsConfig?
}
