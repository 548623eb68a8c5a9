package com.netflix.games.player.profiles

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.ApplicationHolder
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import gamesbackend.GamesBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the games SDK as a new process does, against [backend]. */
private fun startGames(backend: GamesBackend): NetflixPlatform {
    ApplicationHolder.initialize(RuntimeEnvironment.getApplication())
    backend.serve()
    dropProgram()
    NetflixGames.getInstance()
    return NetflixPlatformProvider.netflixPlatformProperty!!.also { platform -> runUntil { platform.isReady() } }
}

/** Starts the games SDK as a new process does, against [backend], signs a player in and chooses the profile signed in with. */
internal fun startGamesSignedIn(backend: GamesBackend): UserAgent = signIn(startGames(backend))

/** Signs the backend's account in on the started [platform] and chooses the profile signed in with. */
internal fun signIn(platform: NetflixPlatform): UserAgent {
    runBlocking { platform.getAgentRepository().getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("ann@example.com", "secret")) }
    return platform.getAgentRepository().getAgent(UserAgent::class.java)!!.also { chooseProfile(it, it.currentProfileGuid!!) }
}

/** Chooses the profile as the profile gate does (a switch), running the main looper until the switch ends. */
internal fun chooseProfile(users: UserAgent, profileGuid: String) {
    var done = false
    CoroutineScope(Dispatchers.IO).launch { users.selectProfile(profileGuid, null); done = true }
    runUntil { done }
}

/** Calls the API and runs the main looper until its callback is answered. */
internal fun <T> answer(call: (Callback<T>) -> Unit): NetflixResult<T> {
    var result: NetflixResult<T>? = null
    call(Callback { result = it })
    runUntil { result != null }
    return result!!
}

/**
 * The game's profiles API as NetflixGames gives it, signed in, against the games backend stand-in: the
 * current profile, the game's handlers told of a new handle, public profiles by player id, the preferred language
 * set and reset; without a profile each is refused (-3).
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesApiTest {
    private val backend = GamesBackend()

    @After
    fun tearDown() {
        dropProgram()
        backend.stopServing()
    }

    @Test
    fun profilesAndThePreferredLanguageComeFromTheBackendForTheSignedInPlayer() {
        val users = startGamesSignedIn(backend)
        val profiles = NetflixGames.getInstance().getProfilesApi()

        assertEquals(users.currentPlayerId, profiles.getCurrentProfile().data?.gamerId)
        val updates = mutableListOf<Profile>()
        profiles.registerEventHandler { updates += it }
        CoroutineScope(Dispatchers.IO).launch { users.setHandle("Ann_1") }
        runUntil { updates.isNotEmpty() }
        assertEquals(listOf(Profile(users.currentPlayerId!!, "Ann_1")), updates)

        val me = users.currentPlayerId!!
        val found = answer<Map<String, ProfileResult>> { profiles.getProfiles(listOf(me, "nobody", me), it) }.data!!
        assertEquals("Ann_1", found[me]?.profile?.handle)
        assertEquals(-2002, found["nobody"]?.error?.code)

        assertEquals("fr", answer<String> { profiles.setPreferredLanguage("fr", it) }.data)
        assertEquals("fr", users.currentProfile?.gamePreferredLanguage)
        assertEquals(-2004, answer<String> { profiles.setPreferredLanguage("not a language", it) }.error?.code)
        assertEquals("en", answer<String> { profiles.resetPreferredLanguage(it) }.data)
        assertEquals("en", users.currentProfile?.gamePreferredLanguage)
    }

    @Test
    fun withoutAProfileTheCurrentProfileAndTheLanguageAreRefused() {
        startGames(backend)
        val profiles = NetflixGames.getInstance().getProfilesApi()

        assertEquals(-3, profiles.getCurrentProfile().error?.code)
        assertEquals(-3, answer<String> { profiles.resetPreferredLanguage(it) }.error?.code)
    }
}
