package com.netflix.games.social.ui.manager

import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted as SocialUiExperience

/**
 * The games features' view of the social screens (GameFeaturesAgent.socialUiManager()): whether
 * social is on, which experience shows it (native screens or the web view), and its feature flags.
 */
interface SocialUiManager {
    fun isFeatureEnabled(): Boolean

    fun experience(): SocialUiExperience

    fun featureFlags(): SocialFeatureFlags
}
