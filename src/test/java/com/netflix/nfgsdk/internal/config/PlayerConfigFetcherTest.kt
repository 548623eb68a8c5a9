package com.netflix.nfgsdk.internal.config

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.games.ApplicationHolder
import com.netflix.games.NetflixGames
import com.netflix.games.player.profiles.answer
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import gamesbackend.GamesBackend
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The game's experimentation player config as NetflixGames gives it, against the games backend stand-in: online it is
 * fetched for the game's context and cached with it; offline the cached config serves the same context only.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerConfigFetcherTest {
    private val backend = GamesBackend()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Undoes what the test started: the program, then the backend and its endpoint setting.
        dropProgram()
        backend.stopServing()
    }

    private fun network(validated: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // Replaces the capabilities as a whole, so a call with validated false removes the
        // validation that an earlier call set.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            // INTERNET is present in both states; only VALIDATED differs.
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (validated) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /**
     * The API's result callback is handed to answer, whose value is read for data or error.
     */
    private fun config(country: String) =
        answer<String> { NetflixGames.getInstance().getGameConfigurationApi().getExperimentationPlayerConfig(mapOf("country" to country), it) }

    @Test
    fun thePlayerConfigIsFetchedForTheContextAndServedFromTheCacheOffline() {
        ApplicationHolder.initialize(app)
        backend.serve()
        // Any program left from earlier is dropped before NetflixGames starts a new one.
        dropProgram()
        NetflixGames.getInstance()
        NetflixPlatformProvider.netflixPlatformProperty!!.also { platform -> runUntil { platform.isReady() } }
        // The backend keys configs by the whole context map, so only a context of exactly FR
        // matches.
        backend.config.inGameConfigs[mapOf("country" to "FR")] = JSONObject().put("difficulty", "hard")
        // The network is validated before the first fetches, so they reach the backend.
        network(validated = true)

        assertEquals("hard", JSONObject(config("FR").data!!).getString("difficulty"))
        // A context with no config on the backend gives error code -8.
        assertEquals(-8, config("US").error?.code)

        network(validated = false)
        // With the backend emptied, any FR answer from here on can come only from the cache.
        backend.config.inGameConfigs.clear()
        assertEquals("hard", JSONObject(config("FR").data!!).getString("difficulty"))
        // DE was never fetched, so offline nothing is cached for it, and it fails with the same
        // code as the missing US config.
        assertEquals(-8, config("DE").error?.code)
    }
}
