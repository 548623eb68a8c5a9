/*
 * Reads the player gate configuration through getNgpPlayerGateConfig and derives whether the gate
 * can run at all and at which locations. The companion builds a single
 * PlayerGateConfigProviderImpl on first access and returns that same instance afterwards.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation

public interface PlayerGateConfigProvider {
    public fun getNgpPlayerGateConfig(): PlayerGateConfig?

    public fun isFeatureSupported(): Boolean {
        val ngpPlayerGateConfig = getNgpPlayerGateConfig();
        // All three limits must be positive: a config with maximumGateFailures 0, or with either
        // age bound at 0, still turns the feature off.
        return (ngpPlayerGateConfig != null && ngpPlayerGateConfig.maximumGateFailures > 0 && ngpPlayerGateConfig.playerAgeGate.minimumAllowedAgeYears > 0 && ngpPlayerGateConfig.playerAgeGate.maximumAllowedAgeYears > 0);
    }

    public fun isLocationEnabled(location: PlayerGateLocation?): Boolean {
        if (location == null) {
            return false;
        }
        val ngpPlayerGateConfig = getNgpPlayerGateConfig();
        if (ngpPlayerGateConfig != null) {
            val supportedLocations = ngpPlayerGateConfig.gateLocations;
            if (supportedLocations != null && supportedLocations.contains(location)) {
                return true;
            }
        }
        // API_INITIATED counts as enabled even with no config or when the list leaves it out;
        // every other location must be listed.
        return location == PlayerGateLocation.API_INITIATED;
    }

    public companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still get one shared
         * instance.
         */
        private val playerGateConfigProviderDelegate: Lazy<PlayerGateConfigProviderImpl> = lazy { createProvider() };

        private fun createProvider(): PlayerGateConfigProviderImpl {
            return PlayerGateConfigProviderImpl();
        }

        public val playerGateConfigProvider: PlayerGateConfigProviderImpl
            get() {
                return playerGateConfigProviderDelegate.value;
            }

    }
}
