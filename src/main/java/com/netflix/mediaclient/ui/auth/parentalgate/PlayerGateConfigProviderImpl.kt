/*
 * Supplies the player gate configuration, either from a fixed test setup or from the running
 * platform's SDK configuration agent. The test flag in the companion is checked first on every
 * call, so setting it overrides the live configuration at once.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.PlayerAgeGate
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.config.SdkConfigAgent

public class PlayerGateConfigProviderImpl : PlayerGateConfigProvider {
    override fun getNgpPlayerGateConfig(): PlayerGateConfig? {
        if (PlayerGateConfigProviderImpl.enablePlayerGateForTest) {
            // The test config lists eight locations, allows 3 failures and ages 18 to 125. All
            // three limits are positive, so isFeatureSupported returns true for it.
            return PlayerGateConfig(
                listOf(
                    PlayerGateLocation.PRIVACY_POLICY, PlayerGateLocation.SDK_HELP_PAGE, PlayerGateLocation.LEARN_MORE_PAGE,
                    PlayerGateLocation.IN_GAME_MENU, PlayerGateLocation.SIGN_UP, PlayerGateLocation.SIGN_IN, PlayerGateLocation.RESET_PASSWORD,
                    PlayerGateLocation.APP_OPEN
                ), 3, PlayerAgeGate(18, 125));
        }
        val netflixPlatform = NetflixPlatformProvider.netflixPlatformProperty;
        // With no platform or no agent repository the result is null, which the interface's
        // default methods treat as unsupported.
        if (netflixPlatform != null) {
            val agentProvider = netflixPlatform.getAgentRepository();
            if (agentProvider != null) {
                val agent: Agent? = agentProvider.getAgent(SdkConfigAgent::class.java);
                // A repository that exists but returns no agent throws here instead of returning
                // null.
                if (agent == null) {
                    throw IllegalArgumentException("Required value was null.");
                }
                val sdkConfigAgent = agent as SdkConfigAgent;
                return sdkConfigAgent.playerGateConfig;
            }
        }
        return null;
    }

    public companion object {
        /**
         * Lives in the companion, so one flag governs every instance.
         */
        public var enablePlayerGateForTest: Boolean = false;
    }
}
