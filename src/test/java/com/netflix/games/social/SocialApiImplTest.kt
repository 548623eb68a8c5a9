package com.netflix.games.social

import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.logging.Logger
import com.netflix.games.player.profiles.Profile
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.netflix.games.NetflixGames
import com.netflix.games.player.profiles.answer
import com.netflix.mediaclient.service.dropProgram
import com.netflix.games.player.profiles.startGamesSignedIn
import gamesbackend.GamesBackend
import org.junit.After

private val NoService = java.lang.reflect.Proxy.newProxyInstance(SocialService::class.java.classLoader, arrayOf(SocialService::class.java)) { _, m, _ ->
    throw UnsupportedOperationException(m.name)
} as SocialService

/**
 * The game's social API: answers come back on the main thread, and the service's friendship
 * errors reach the game as the public remove-friend codes (-6109 → -8004, -6103 → -8003).
 */
@RunWith(RobolectricTestRunner::class)
class SocialApiImplTest {
    private class FriendsService(val removeError: Int?) : SocialService by NoService {
        override suspend fun fetchFriends() = NetflixResult.withData(listOf(Profile("p1", "one#1")))
        override suspend fun removeFriend(playerId: String): NetflixResult<String> =
            removeError?.let { NetflixResult.withError(it, "refused") } ?: NetflixResult.withData(playerId)
    }

    @Test
    fun friendsComeBackAndRemoveErrorsAreMappedToThePublicCodes() {
        val api = SocialApiImpl(FriendsService(removeError = null), Logger, coroutineContext = Dispatchers.IO)
        assertEquals(listOf("p1"), answer<List<Profile>> { api.getFriends(it) }.data?.map { it.playerId })
        assertEquals("p2", answer<String> { api.removeFriend("p2", it) }.data)

        assertEquals(-8004, answer<String> { SocialApiImpl(FriendsService(-6109), Logger).removeFriend("p2", it) }.error?.code)
        assertEquals(-8003, answer<String> { SocialApiImpl(FriendsService(-6103), Logger).removeFriend("p2", it) }.error?.code)
        assertEquals(-7, answer<String> { SocialApiImpl(FriendsService(-7), Logger).removeFriend("p2", it) }.error?.code)
    }

    private val backend = GamesBackend()

    @After
    fun tearDown() {
        dropProgram()
        backend.stopServing()
    }

    /**
     * The game's social API as NetflixGames gives it, signed in, against the games backend stand-in: removing a
     * player who is no friend is refused with the backend's answer (the friends read and a removal that succeeds
     * go on to the SQLCipher-encrypted store, whose native library Robolectric can't load).
     */
    @Test
    fun theGamesSocialApiSendsTheRemovalToTheBackend() {
        startGamesSignedIn(backend)

        val removed = answer<String> { NetflixGames.getInstance().getSocialApi().removeFriend("p2", it) }

        assertEquals(-1, removed.error?.code)
        assertEquals("NGPFriendship_FriendshipNotFoundError", removed.error?.message)
    }
}
