/*
 * Calls PkceRequest.fetchPkceResult with a new GraphQL client and blocks on the result. Each test
 * starts its own games backend. The first test expects OK and an authorization URL that carries
 * the returned state and code challenge as query parameters. The second serves and then stops the
 * backend, so the request meets no server and must report a network error with no URL.
 */
package com.netflix.mediaclient.service.user.request

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.cl.DefaultClLogger
import com.netflix.graphql.GraphqlClientFactory
import com.netflix.mediaclient.StatusCode
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The OAuth2 sign-in's first step: the backend's PKCE parameters become the URL the login web view opens. */
@RunWith(RobolectricTestRunner::class)
class PkceRequestTest {
    private val backend = GamesBackend()

    @After
    fun clear() {
        backend.stopServing()
    }

    private fun fetch() = runBlocking { PkceRequest(GraphqlClientFactory().create(), DefaultClLogger()).fetchPkceResult() }

    @Test
    fun theAuthorizationUrlCarriesTheStateAndChallenge() {
        backend.serve()

        val result = fetch()

        assertEquals(StatusCode.OK, result.statusCode)
        assertTrue(result.authorizationUrl!!.contains("state=${result.state}"))
        assertTrue(result.authorizationUrl!!.contains("code_challenge=${result.codeChallenge}"))
    }

    @Test
    fun anUnreachableBackendIsANetworkError() {
        backend.serve()
        // From here on no server answers the request.
        backend.stop()

        val result = fetch()

        assertEquals(StatusCode.NETWORK_ERROR, result.statusCode)
        assertNull(result.authorizationUrl)
    }
}
