package com.netflix.games.player.profiles

import com.netflix.games.ApplicationHolder
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.impl.client.ApolloConfigImpl
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** NetflixGames, its graph, context and platform are one a process, kept in statics that the test JVM shares: drops them. */
internal fun dropGames() {
    NetflixGames::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    GameAppContext::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    dropPlatform()
}

/** Starts the games SDK as a new process does, against [backend], and signs a player in. */
internal fun startGamesSignedIn(backend: GamesBackend): UserAgent {
    ApplicationHolder.initialize(RuntimeEnvironment.getApplication())
    System.setProperty(ApolloConfigImpl.ENDPOINT_SETTING, backend.start())
    dropGames()
    NetflixGames.getInstance()
    val platform = NetflixPlatformProvider.netflixPlatformProperty!!
    runUntil { platform.isReady() }
    runBlocking { platform.getAgentRepository().getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("ann@example.com", "secret")) }
    return platform.getAgentRepository().getAgent(UserAgent::class.java)!!
}

/** Calls the API and runs the main looper until its callback is answered. */
internal fun <T> answer(call: (Callback<T>) -> Unit): NetflixResult<T> {
    var result: NetflixResult<T>? = null
    call(Callback { result = it })
    runUntil { result != null }
    return result!!
}

/**
 * The game's profiles API (G3, G15) as NetflixGames gives it, signed in, against the games backend stand-in: the
 * current profile, public profiles by player id, the preferred language set and reset.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesApiTest {
    private val backend = GamesBackend()

    @After
    fun tearDown() {
        dropGames()
        backend.stop()
        System.clearProperty(ApolloConfigImpl.ENDPOINT_SETTING)
    }

    @Test
    fun profilesAndThePreferredLanguageComeFromTheBackendForTheSignedInPlayer() {
        val users = startGamesSignedIn(backend)
        val profiles = NetflixGames.getInstance().getProfilesApi()

        assertEquals(users.currentPlayerId, profiles.getCurrentProfile().data?.gamerId)
        val me = users.currentProfileGuid!!
        backend.players.player(me).handle = "ann#1"
        val found = answer<Map<String, ProfileResult>> { profiles.getProfiles(listOf(me, "nobody", me), it) }.data!!
        assertEquals("ann#1", found[me]?.profile?.handle)
        assertEquals(-2002, found["nobody"]?.error?.code)

        assertEquals("fr", answer<String> { profiles.setPreferredLanguage("fr", it) }.data)
        assertEquals("fr", users.currentProfile?.gamePreferredLanguage)
        assertEquals(-2004, answer<String> { profiles.setPreferredLanguage("not a language", it) }.error?.code)
    }
}
