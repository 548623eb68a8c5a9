/*
 * Fetches a player configuration for a map of experiment assignments and reports the outcome
 * through a callback. Each call launches a coroutine in the client's own scope, which defaults to
 * Dispatchers.IO, passes the fetcher's result through handle and then switches to
 * Dispatchers.Main.
 */
package com.netflix.games.gameconfiguration.client

import com.netflix.games.Callback
import com.netflix.games.base.ConfigSource
import com.netflix.games.base.GameBase
import com.netflix.games.gameconfiguration.GameConfigurationApi
import com.netflix.games.gameconfiguration.impl.GameConfigurationService as PlayerConfigFetcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GameConfigurationClient(
    private val configFetcher: PlayerConfigFetcher,
    override val configSource: ConfigSource,
    override val tag: String = "nf_GameConfigurationClientImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO
): GameBase, GameConfigurationApi, CoroutineScope {

    override fun getExperimentationPlayerConfig(
        experiments: Map<String, String>,
        callback: Callback<String>
    ) {
        launch {
            val result = handle(
                configFetcher
                .getConfiguration(experiments)
            )
            // The callback is invoked on the main dispatcher, not the IO context the fetch ran in,
            // so receivers may touch UI state.
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }
}
