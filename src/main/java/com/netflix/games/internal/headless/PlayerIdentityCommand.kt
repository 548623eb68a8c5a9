/*
 * Dispatches four profile actions to the profiles API and broadcasts each result; the current
 * profile is answered at once, the others when their callback fires.
 */
package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * Player identity through the profiles API: the current profile, profiles by player id ("ids",
 * comma separated), and the preferred language set or reset.
 */
internal object PlayerIdentityCommand : HeadlessCommands(tag = "nf_PlayerIdentityCommand") {
    override suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent) {
        val profiles = NetflixGames.getInstance().getProfilesApi()
        // No action means no broadcast. A missing "ids" extra splits into [""], a single empty id,
        // while "a,b" gives ["a", "b"]. A missing "language" is sent as the empty string.
        when (intent.action ?: return) {
            "com.netflixgames.HEADLESS_GET_CURRENT_PROFILE" -> sendResult(context, intent, profiles.getCurrentProfile())
            "com.netflixgames.HEADLESS_GET_PROFILES" ->
                profiles.getProfiles(intent.getStringExtra("ids").orEmpty().split(",")) { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_SET_PREFERRED_LANGUAGE" ->
                profiles.setPreferredLanguage(intent.getStringExtra("language").orEmpty()) { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_RESET_PREFERRED_LANGUAGE" -> profiles.resetPreferredLanguage { sendResult(context, intent, it) }
        }
    }

    /**
     * Each filter action must match a branch above, or its intents go unanswered.
     */
    override val intentFilters: List<IntentFilter>
        get() = listOf(
            "com.netflixgames.HEADLESS_GET_CURRENT_PROFILE",
            "com.netflixgames.HEADLESS_GET_PROFILES",
            "com.netflixgames.HEADLESS_SET_PREFERRED_LANGUAGE",
            "com.netflixgames.HEADLESS_RESET_PREFERRED_LANGUAGE",
        ).map(::IntentFilter)
}
