/*
 * Holds one Companion instance, created once by the static initializer.
 */
package com.netflix.games.social.network;

public abstract class SocialNetworkDefaults {
    public static final SocialNetworkDefaultsCompanion Companion;

    static {
        Companion = new SocialNetworkDefaultsCompanion(null);
    }
}
