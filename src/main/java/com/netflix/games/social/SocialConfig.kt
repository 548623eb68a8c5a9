package com.netflix.games.social

import com.netflix.games.social.ui.SocialFeatureFlags

/**
 * The social features' switches as the SDK config last gave them; read by the menu and the social
 * screens.
 */
object SocialConfig {
    /** Options a social screen is opened with. */
    class Options

    @Volatile
    private var socialEnabled = false

    @Volatile
    private var featureFlags = SocialFeatureFlags()

    @JvmStatic
    fun isSocialEnabled(): Boolean = socialEnabled

    @JvmStatic
    fun getFeatureFlags(): SocialFeatureFlags = featureFlags

    /** Called by the SDK config agent each time a config is applied. */
    @JvmStatic
    fun update(enabled: Boolean, flags: SocialFeatureFlags) {
        socialEnabled = enabled
        featureFlags = flags
    }
}
