/*
 * Groups the on/off switches for blocking, friends, reporting and settings.
 */
package com.netflix.games.social.ui

/**
 * A switch that is not passed is off, so SocialFeatureFlags() turns all four off.
 */
public data class SocialFeatureFlags(
    public val blocking: FeatureFlag = FeatureFlag(),
    public val friends: FeatureFlag = FeatureFlag(),
    public val reporting: FeatureFlag = FeatureFlag(),
    public val settings: FeatureFlag = FeatureFlag()
) {
    public companion object {
        /**
         * Unlike the constructor defaults, this turns all four switches on.
         */
        public fun default(): SocialFeatureFlags = SocialFeatureFlags(
            blocking = FeatureFlag(true),
            friends = FeatureFlag(true),
            reporting = FeatureFlag(true),
            settings = FeatureFlag(true)
        )
    }
}
