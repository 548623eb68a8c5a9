/*
 * Covers AuthCodeRepository both end to end and in isolation. The end-to-end test starts the
 * program against a GamesBackend and asks for a code before login, expecting -3. It then logs in
 * and checks that the code returned is among the tokens the backend issued to the signed-in
 * player. The isolated test swaps in an anonymous GraphQlClient whose mutate hands the mutation to
 * a lambda and wraps the answer in an ApolloResponse; query is not expected to be called. The
 * repository's reporter appends each reported error code to a shared list.
 */
package com.netflix.nfgsdk.internal.login

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCodeMutation as AuthCodeMutation
import com.netflix.nfgsdk.internal.startGames
import gamesbackend.GamesBackend
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Auth code: the game asks the access API that the program's start joins; without a profile it gets -3, and a
 * signed-in player gets the code the backend vends. Then the request's error paths:
 * a refusal, a success without a code and an unreachable backend, each reported.
 */
@RunWith(RobolectricTestRunner::class)
class AuthCodeRepositoryTest {
    /**
     * JUnit creates a fresh instance for each test, so this list starts empty and gathers codes
     * across all fetch calls within one test.
     */
    private val reported = mutableListOf<Int>()

    private fun fetch(answer: (AuthCodeMutation) -> AuthCodeMutation.Data) = runBlocking {
        val client = object : GraphQlClient {
            override suspend fun <Q : Query.Data> query(query: Query<Q>, profileGuid: String?, requestId: String?): ApolloResponse<Q> =
                throw UnsupportedOperationException()

            // The unchecked casts are needed because M cannot be checked at runtime. The answer
            // lambda handles only AuthCodeMutation.
            @Suppress("UNCHECKED_CAST")
            override suspend fun <M : Mutation.Data> mutate(
                mutation: Mutation<M>, priority: RequestPriority, profileGuid: String?, requestUserTokens: Boolean, requestId: String?,
            ): ApolloResponse<M> = ApolloResponse.Builder(mutation, UUID.randomUUID()).data(answer(mutation as AuthCodeMutation) as M).build()
        }
        // If answer throws, the exception leaves mutate and the repository turns it into an error
        // result, as the -7 network case shows. Each reported code is appended in call order.
        AuthCodeRepository(client) { code, _ -> reported += code }.fetchAuthCode()
    }

    /**
     * Builds the mutation's data from a typename plus optional Success and Failure parts; passing
     * null for code or failure leaves that part out.
     */
    private fun outcome(typename: String, code: String?, failure: String?) = AuthCodeMutation.Data(
        AuthCodeMutation.NgpVendPlayerAuthorizationCode(typename, code?.let { AuthCodeMutation.Success(it) }, failure?.let { AuthCodeMutation.Failure(it) }),
    )

    @Test
    fun theGameGetsASignedInPlayersCodeFromTheBackendThroughTheAccessApi() {
        val backend = GamesBackend()
        backend.serve()
        try {
            val access = startGames(RuntimeEnvironment.getApplication()).getAccessApi()
            val platform = NetflixPlatformProvider.netflixPlatformProperty!!
            runUntil { platform.isReady() }
            val codes = mutableListOf<NetflixResult<String>>()
            access.getPlayerAuthorizationCode { codes += it }
            runUntil { codes.isNotEmpty() }
            // No player is signed in yet, so the first request fails with -3.
            assertEquals(-3, codes.single().error?.code)

            runBlocking { platform.getAgentRepository().getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("rex@example.com", "secret")) }
            codes.clear()
            access.getPlayerAuthorizationCode { codes += it }
            runUntil { codes.isNotEmpty() }
            // The backend keeps the tokens it vended per player, so the returned code must be one
            // of the signed-in player's tokens.
            assertTrue(codes.single().data!! in backend.access.tokens[backend.players.signedIn]!!)
        } finally {
            backend.stopServing()
        }
    }

    @Test
    fun refusalsAndAnUnreachableBackendAreReportedWithTheirCodes() {
        val refused = fetch { outcome("NGPVendPlayerAuthorizationCodeError", null, "not allowed") }
        assertEquals(-1, refused.error?.code)
        assertEquals("not allowed", refused.error?.message)

        // A success typename without a Success part still yields an error, reported with -1 like
        // the refusal. The network failure is reported with -7, so reported reads -1, -1, -7 in
        // call order.
        assertEquals("Null authorization code", fetch { outcome("NGPVendPlayerAuthorizationCodeSuccess", null, null) }.error?.message)
        assertEquals(-7, fetch { throw ApolloNetworkException("offline") }.error?.code)
        assertEquals(listOf(-1, -1, -7), reported)
    }
}
