package com.netflix.games.messaging.deeplinks

import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.NetflixGames
import com.netflix.games.player.access.online
import com.netflix.games.player.profiles.answer
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.mediaclient.service.dropProgram
import gamesbackend.GamesBackend
import gamesbackend.Messaging
import java.net.URL
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The game's deep links API as NetflixGames gives it, against the games backend stand-in: once the sign-in has
 * given the player access, a link is made for the player with the game's payload; a link the backend does not know is
 * -9001. (A found link's context can't be read back here: its player is read by graphql's PlayerProfileFragmentAdapter,
 * whose field names are hidden strings that stay undecoded.)
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinksApiTest {
    private val backend = GamesBackend()

    @After
    fun tearDown() {
        dropProgram()
        backend.stopServing()
    }

    @Test
    fun aSignedInPlayerGetsALinkThatCarriesThePayload() {
        online()
        val users = startGamesSignedIn(backend)
        val links = NetflixGames.getInstance().getDeepLinksApi()

        val url = answer<URL> { links.createDeepLink(DeepLinkConfig("level-3".toByteArray()), it) }.data!!
        val link = backend.messaging.links[url.toString().removePrefix(Messaging.LINK_BASE)]!!
        assertEquals(users.currentProfileGuid, link.playerId)
        assertEquals("level-3", String(Base64.getDecoder().decode(link.payload)))
        assertEquals(-9001, answer<DeepLinkContext> { links.getDeepLinkContext(Messaging.LINK_BASE + "none", it) }.error?.code)
    }
}
