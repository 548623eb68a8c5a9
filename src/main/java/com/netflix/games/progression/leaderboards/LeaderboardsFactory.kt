/*
 * Builds the leaderboards API by handing the SDK config and preferences straight to a new
 * LeaderboardsComposite, creating a fresh instance on every call.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.leaderboards.impl.LeaderboardsComposite
import com.netflix.games.leaderboards.impl.NfgSdkConfig
import com.netflix.games.preferences.Preferences

internal object LeaderboardsFactory {
    @JvmStatic
    fun create(nfgSdkConfig: NfgSdkConfig, preferences: Preferences): LeaderboardsApi {
        return LeaderboardsComposite(nfgSdkConfig, preferences)
    }
}
