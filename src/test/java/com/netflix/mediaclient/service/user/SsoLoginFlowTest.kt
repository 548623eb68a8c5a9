/*
 * Runs SsoLoginFlow.consumeSso against a locally served games backend, which is started before and
 * stopped after each test. The consume helper builds the flow with a new GraphQL client, a null
 * second argument and a default logger. It blocks on the suspending call with runBlocking. The
 * tests check the returned status and account data, and the backend's signed-in player.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.cl.DefaultClLogger
import com.netflix.graphql.GraphqlClientFactory
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import gamesbackend.Access
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The single-sign-on token exchange: a token another app handed out signs its account in; any other is refused. */
@RunWith(RobolectricTestRunner::class)
class SsoLoginFlowTest {
    private val backend = GamesBackend()

    @Before
    fun startBackend() {
        backend.serve()
    }

    @After
    fun stopBackend() {
        backend.stopServing()
    }

    private fun consume(token: String) = runBlocking {
        SsoLoginFlow(token, null, GraphqlClientFactory().create(), DefaultClLogger()).consumeSso()
    }

    @Test
    fun aHandedOutTokenSignsItsAccountIn() {
        // Maps the token to an account owned by owner-1 whose only profile is profile-1. The
        // assertions below expect that owner back and that profile signed in.
        backend.access.ssoTokens["sso-1"] = Access.Account("owner-1", "secret", mutableListOf("profile-1"))

        val result = consume("sso-1")

        assertTrue(result.status.isSucceeded())
        assertEquals("owner-1", result.accountData?.ownerGuid)
        assertEquals("profile-1", backend.players.signedIn)
    }

    @Test
    fun anUnknownTokenIsRefusedWithTheServersMessage() {
        val result = consume("never-handed-out")

        assertNull(result.accountData)
        assertEquals(StatusCode.CONSUME_SSO_TOKEN_INVALID, result.status.getStatusCode())
        // The server's own message text is passed through, and isDisplayMessage marks it to be
        // shown to the player.
        assertEquals("Sign-in expired", result.status.getMessage())
        assertTrue((result.status as NetflixStatus).isDisplayMessage())
    }
}
