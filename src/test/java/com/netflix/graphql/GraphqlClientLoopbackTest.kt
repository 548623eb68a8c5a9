/*
 * Checks the client built by GraphqlClientFactory end to end over HTTP on 127.0.0.1. Before each
 * test, startServer binds an HttpServer on a free port and points
 * ApolloConfigImpl.ENDPOINT_SETTING at its /graphql path; stopServer undoes both. The answer
 * handler records each request's headers, HTTP method and JSON body, then replies according to the
 * operation name. The first three tests cover headers, parsing, server errors and an unreachable
 * server. The last three call GamesBackend.serve() before creating the client, stop the backend in
 * a finally block, and check its answers and the state it keeps between calls.
 */
package com.netflix.graphql

import com.netflix.nfgsdk.internal.serve
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery
import com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery
import com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipAcceptInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerAcknowledgeEnforcementMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayerMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpInGameConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerInitialized as ContextPair
import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipSendInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerByHandleQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLogger as MarkAchievementsAsReadMutation
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLoggerDelegate as NgpCheckAccessMutation
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCodeMutation
import com.netflix.nfgsdk.internal.graphql.impl.client.ApolloConfigImpl
import com.netflix.nfgsdk.internal.graphql.data.type.DebugEvent as SendInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeTiming
import com.netflix.nfgsdk.internal.graphql.data.type.SubmitGameModerationInput
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationType as MarkAsReadInput
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEvent as UnlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceEnd as AddPlayerBlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresenceUpdated as UpdatePrivacySettingInput
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart as PrivacyScope
import com.netflix.nfgsdk.internal.graphql.data.type.WifiConnection as AcceptInvitationInput
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.sun.net.httpserver.HttpExchange
import gamesbackend.GamesBackend
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The client that the program makes (GraphqlClientFactory, endpoint from its setting) sends
 * operations to a GraphQL server on this machine's loopback and parses what it answers.
 */
@RunWith(RobolectricTestRunner::class)
class GraphqlClientLoopbackTest {
    private lateinit var server: HttpServer
    /**
     * Each entry pairs a header map (first value per name, plus the HTTP method) with the
     * request's JSON body, in arrival order.
     */
    private val requests = mutableListOf<Pair<Map<String, String?>, JSONObject>>()

    /** Answers each operation from what it was sent. */
    private fun answer(exchange: HttpExchange) {
        val body = JSONObject(exchange.requestBody.readBytes().decodeToString())
        // Only the first value of each name is kept. HttpServer's Headers stores names with the
        // first letter upper-case and the rest lower-case, which is why the asserts look up
        // spellings such as X-netflix-internal-profile-guid.
        val headers = exchange.requestHeaders.keys.associateWith { exchange.requestHeaders.getFirst(it) }
        // The method goes in under the lower-case key method, which cannot collide with a
        // normalized header name, since those begin upper-case.
        requests += (headers + ("method" to exchange.requestMethod)) to body
        // NgpPublicUsers is the only operation answered with data. Every other operation gets data
        // null and one error whose extensions.errorType is PERMISSION_DENIED; the mutation test
        // expects the client to read that as errorCode -3.
        val data = when (body.getString("operationName")) {
            "NgpPublicUsers" -> {
                // Echoes each requested id back as a user whose fullHandle is player-<id>, so [p1,
                // p2] gives player-p1 and player-p2. The __typename values let the client match
                // the NGPPublicUser fragment.
                val ids = body.getJSONObject("variables").getJSONArray("userIds")
                val users = JSONArray()
                for (i in 0 until ids.length()) {
                    users.put(JSONObject().put("__typename", "NGPPublicUser").put("id", ids.getString(i))
                        .put("publicIdentity", JSONObject().put("__typename", "PublicIdentity")
                            .put("handle", JSONObject().put("fullHandle", "player-" + ids.getString(i)))))
                }
                JSONObject().put("data", JSONObject().put("ngpPublicUsers", users))
            }
            else -> JSONObject().put("data", JSONObject.NULL).put("errors", JSONArray().put(
                JSONObject().put("message", "no profile").put("extensions", JSONObject().put("errorType", "PERMISSION_DENIED"))))
        }
        val bytes = data.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        // The length sent is the byte count of the encoded body, not its character count.
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        // use closes the response body, which completes the exchange.
        exchange.responseBody.use { it.write(bytes) }
    }

    @Before
    fun startServer() {
        // Port 0 asks the OS for any free port; backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/graphql") { answer(it) }
        server.start()
        // Set after start so that server.address.port is the port actually bound.
        System.setProperty(ApolloConfigImpl.ENDPOINT_SETTING, "http://127.0.0.1:${server.address.port}/graphql")
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Clearing the property keeps this endpoint from carrying into later tests.
        System.clearProperty(ApolloConfigImpl.ENDPOINT_SETTING)
    }

    @Test
    fun aQueryGoesToTheEndpointSettingAndItsAnswerIsParsed() = runBlocking {
        val client = GraphqlClientFactory().create()
        // The profileGuid comes back in the profile-guid header; with no requestUserTokens
        // argument, the user-tokens header is absent.
        val response = client.query(NgpPublicUsersQuery(listOf("p1", "p2")), profileGuid = "guid-7")

        val users = response.dataAssertNoErrors.ngpPublicUsers!!
        assertEquals(listOf("player-p1", "player-p2"), users.map { it.onNGPPublicUser!!.publicIdentity!!.handle!!.fullHandle })
        val (headers, body) = requests.single()
        assertEquals("POST", headers["method"])
        assertEquals("guid-7", headers["X-netflix-internal-profile-guid"])
        assertEquals(RequestPriority.NORMAL.toString(), headers["X-netflix-internal-volley-priority"])
        assertNull(headers["X-netflix-internal-request-user-tokens"])
        assertTrue(body.getString("query").startsWith("query NgpPublicUsers"))
    }

    @Test
    fun aMutationAsksForUserTokensAndReadsTheServersErrors() = runBlocking {
        val client = GraphqlClientFactory().create()
        // An empty profileGuid produces no profile-guid header at all, as the assert below checks.
        val response = client.mutate(NgpVendPlayerAuthorizationCodeMutation(), requestUserTokens = true, profileGuid = "")

        assertEquals(-3, response.errorCode())
        val headers = requests.single().first
        assertEquals("true", headers["X-netflix-internal-request-user-tokens"])
        assertNull(headers["X-netflix-internal-profile-guid"])
    }

    @Test
    fun anUnreachableServerIsANetworkFailure() = runBlocking {
        // With the server stopped nothing listens on the port, so the query throws
        // ApolloNetworkException, caught by runCatching, instead of returning a response.
        server.stop(0)
        val failure = runCatching { GraphqlClientFactory().create().query(NgpPublicUsersQuery(listOf("p1"))) }
        assertTrue(failure.exceptionOrNull() is ApolloNetworkException)
    }

    /** The games backend stand-in answers the social and moderation operations from what the players sent before; a warned player is denied access until the warning is acknowledged. */
    @Test
    fun theGamesBackendAnswersInvitationsBlocksPrivacySettingsEnforcementsAndTheAccessCheck() = runBlocking {
        val backend = GamesBackend()
        backend.serve()
        // backend.stop() is in finally so the backend is stopped even when an assertion fails.
        try {
            val client = GraphqlClientFactory().create()
            // Player b starts with a single privacy setting, scoped FRIENDS.
            val visible = client.query(NpgPrivacySettingQuery(), profileGuid = "b").dataAssertNoErrors
            assertEquals(PrivacyScope.FRIENDS, visible.ngpCurrentPlayer!!.privacySettings.settings!!.single()!!.scope)
            // a invites b and b accepts, which puts b in a's friends map in backend.social.
            // Accepting the same invitation again answers with no success member.
            val sent = client.mutate(NgpFriendshipSendInvitationMutation(SendInvitationInput("b")), profileGuid = "a").dataAssertNoErrors
            assertEquals("b", sent.sendInvitation.asSendInvitationSuccess!!.receiverId)
            val accept = NgpFriendshipAcceptInvitationMutation(AcceptInvitationInput("a"))
            assertEquals("a", client.mutate(accept, profileGuid = "b").dataAssertNoErrors.ngpFriendship_acceptInvitation.onNGPFriendship_AcceptInvitationSuccess!!.senderId)
            assertTrue(backend.social.friends["a"]!!.containsKey("b"))
            assertNull(client.mutate(accept, profileGuid = "b").dataAssertNoErrors.ngpFriendship_acceptInvitation.onNGPFriendship_AcceptInvitationSuccess)

            // Looking up the handle nobody answers NGPPlayerNotFoundError, with that value as
            // playerId.
            val lookup = NgpPlayerByHandleQuery(com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSetEnd(handle = com.apollographql.apollo.api.Optional.present("nobody")))
            assertEquals("nobody", client.query(lookup, profileGuid = "a").dataAssertNoErrors.ngpPlayer!!.onNGPPlayerNotFoundError!!.playerId)

            val block = AddPlayerBlockMutation(AddPlayerBlockInput("a"))
            // b blocks a. The first call succeeds and the repeat gets duplicatePlayerBlockError;
            // the block also empties a's friends, removing the friendship made above.
            assertEquals("a", client.mutate(block, profileGuid = "b").dataAssertNoErrors.addPlayerBlock.addPlayerBlockSuccess!!.blockedId)
            assertTrue(client.mutate(block, profileGuid = "b").dataAssertNoErrors.addPlayerBlock.duplicatePlayerBlockError != null)
            assertTrue(backend.social.friends["a"]!!.isEmpty())
            // A local suspend function, because client.mutate suspends. Reporting a succeeds and
            // reporting nobody does not, and only a is stored under b's reports.
            suspend fun report(id: String) = client.mutate(NgpFriendshipReportPlayerMutation(SubmitGameModerationInput(id)), profileGuid = "b").dataAssertNoErrors.reportPlayer.onGameModerationResponse.isSuccess
            assertEquals(listOf(true, false), listOf(report("a"), report("nobody")))
            assertEquals(listOf("a"), backend.social.reports["b"])

            // The update's result is not read; the query that follows shows the scope is now YOU.
            client.mutate(NpgPrivacySettingUpdateMutation(UpdatePrivacySettingInput("GAME_PRESENCE", PrivacyScope.YOU)), profileGuid = "b")
            val hidden = client.query(NpgPrivacySettingQuery(), profileGuid = "b").dataAssertNoErrors
            assertEquals(PrivacyScope.YOU, hidden.ngpCurrentPlayer!!.privacySettings.settings!!.single()!!.scope)

            // Adding enforcement e1 to b makes the access check answer accessDeniedError, with
            // action PROFILE_WARNED and warning id e1.
            backend.players.player("b").enforcements += "e1"
            val check = NgpCheckAccessMutation(null, null, null)
            val denied = client.mutate(check, profileGuid = "b").dataAssertNoErrors.ngpCheckAccess!!.accessDeniedError!!
            assertEquals("e1" to NetflixTraceEventTypeTiming.PROFILE_WARNED, denied.player!!.activeEnforcement!!.warning!!.enforcementId to denied.action)
            val acknowledge = NgpPlayerAcknowledgeEnforcementMutation("e1")
            // Acknowledging e1, sent with requestUserTokens, clears b's enforcements; after that
            // the same check answers access with a non-empty ngpToken.
            val acknowledged = client.mutate(acknowledge, profileGuid = "b", requestUserTokens = true).dataAssertNoErrors.ngpPlayer_acknowledgeEnforcement
            assertEquals("e1", acknowledged.onNGPPlayer_AcknowledgeEnforcementSuccess!!.acknowledgedEnforcement!!.enforcementId)
            assertTrue(backend.players.player("b").enforcements.isEmpty())
            assertTrue(client.mutate(check, profileGuid = "b").dataAssertNoErrors.ngpCheckAccess!!.access!!.limits.limits!!.ngpToken.isNotEmpty())
        } finally {
            backend.stop()
        }
    }

    /** The stand-in game's achievements answer each player's unlocks and reads; its support URL names the game. */
    @Test
    fun theGamesBackendAnswersTheGamesAchievementsAndSupportUrl() = runBlocking {
        val backend = GamesBackend()
        backend.serve()
        // As above, stop runs in finally whatever the assertions do.
        try {
            val client = GraphqlClientFactory().create()
            client.mutate(UnlockAchievementsMutation(listOf(UnlockInput("first_win", "k1"))), profileGuid = "a")
            // Player a unlocked first_win only. Marking first_win and collector as read therefore
            // gives a success for the first and AchievementLockedError for the second.
            val read = client.mutate(MarkAchievementsAsReadMutation(listOf(MarkAsReadInput("first_win", "k2"), MarkAsReadInput("collector", "k3"))), profileGuid = "a")
                .dataAssertNoErrors.ngpAchievement_unlockedMarkAsRead
            assertTrue(read[0].onMarkAsReadSuccess != null && read[1].onAchievementLockedError != null)
            val list = client.query(AchievementsQuery(), profileGuid = "a").dataAssertNoErrors.ngpAchievements.associate { it.achievement.name to it.achievement.status.achievementStatus }
            // The readAt answered by the mark equals the markedReadAt shown later in a's
            // achievement list.
            assertEquals(read[0].onMarkAsReadSuccess!!.readAt, list["first_win"]!!.onNGPAchievementUnlocked!!.markedReadAt)
            assertTrue(list["secret_track"]!!.onNGPAchievementLocked!!.isHidden)
            // Player b unlocked nothing, so b's first achievement is not NGPAchievementUnlocked:
            // unlocks are kept per player.
            assertNull(client.query(AchievementsQuery(), profileGuid = "b").dataAssertNoErrors.ngpAchievements[0].achievement.status.achievementStatus.onNGPAchievementUnlocked)

            // Only game id 7 and version 2.0 are present; the URL answered carries both as query
            // parameters.
            val help = GrowthPlayerSupportUrlMutation(com.netflix.nfgsdk.internal.graphql.data.type.PlayerSupportUrlInput(7,
                com.apollographql.apollo.api.Optional.Present("2.0"), com.apollographql.apollo.api.Optional.Absent, com.apollographql.apollo.api.Optional.Absent))
            assertEquals("https://help.game.invalid/support?game=7&version=2.0", client.mutate(help, profileGuid = "a").dataAssertNoErrors.growthPlayerSupportUrl!!.url)
        } finally {
            backend.stop()
        }
    }

    /** The stand-in game lists no games: the discovery page has no sections and the game no billboard; its in-game config is the operator's override for the player's context. */
    @Test
    fun theGamesBackendAnswersDiscoveryFromAnEmptyCatalog() = runBlocking {
        val backend = GamesBackend()
        backend.serve()
        try {
            val client = GraphqlClientFactory().create()
            // One default ArtworkParams is passed for both artwork arguments.
            val params = com.netflix.nfgsdk.internal.graphql.data.type.ArtworkParams()
            val page = client.query(PinotGamesSdkMenuPageNewQuery(null, null, params, params), profileGuid = "a").dataAssertNoErrors
            assertEquals(0, page.pinotGamesSdkHomePage!!.pinotSectionListPage!!.sections!!.totalCount)
            val billboard = client.query(CurrentGameBillboardQuery(params), profileGuid = "a").dataAssertNoErrors
            assertNull(billboard.ngpCurrentPlatformGame!!.game)

            // inGameConfigs is keyed by the whole context map, so only a query whose context is
            // exactly country FR matches; US gets a null override.
            backend.config.inGameConfigs[mapOf("country" to "FR")] = JSONObject().put("difficulty", "hard")
            val config = { country: String -> NgpInGameConfigQuery(listOf(ContextPair(Optional.present("country"), Optional.present(country)))) }
            assertEquals("hard", (client.query(config("FR"), profileGuid = "a").dataAssertNoErrors.ngpInGameConfig.overriddenInGameConfig as Map<*, *>)["difficulty"])
            assertNull(client.query(config("US"), profileGuid = "a").dataAssertNoErrors.ngpInGameConfig.overriddenInGameConfig)
        } finally {
            backend.stop()
        }
    }
}
