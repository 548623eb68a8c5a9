package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * The player's experimentation config through the game configuration API; every string extra of
 * the intent goes into the custom context.
 */
internal object GameConfigurationCommand : HeadlessCommands(tag = "nf_GameConfigurationCommand") {
    override suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent) {
        val customContext = intent.extras?.keySet()?.mapNotNull { key -> intent.getStringExtra(key)?.let { key to it } }?.toMap().orEmpty()
        NetflixGames.getInstance().getGameConfigurationApi().getExperimentationPlayerConfig(customContext) { sendResult(context, intent, it) }
    }

    override val intentFilters: List<IntentFilter>
        get() = listOf(IntentFilter("com.netflixgames.HEADLESS_GET_PLAYER_CONFIG"))
}
