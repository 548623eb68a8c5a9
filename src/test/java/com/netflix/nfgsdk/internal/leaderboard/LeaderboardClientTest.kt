/*
 * Exercises LeaderboardClient in two ways: directly on a freshly created platform, and end to end
 * through startGames against an in-process GamesBackend. Results arrive through callbacks, so each
 * test collects them in a list and spins runUntil until enough have arrived before asserting. The
 * end-to-end test signs a player in, seeds the backend's "weekly" stats, then reads the info, the
 * player's own entry and the top page. serve and stopServing sit in try/finally so the backend
 * stops even when an assertion fails.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.internal.leaderboards.LeaderboardApi.InfoResult
import com.netflix.games.internal.leaderboards.ResultCode
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardEventLogger
import com.netflix.games.NetflixResult
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.internal.startGames
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Leaderboards: the client that the program's start joins behind the leaderboards API, and its refusals. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardClientTest {
    private val app = RuntimeEnvironment.getApplication()

    private val clientContext = TestClientContext(app)

    @Test
    fun aRequestIsRefusedForAnEmptyIdFirstThenForAPlatformWithoutAUserAgent() {
        // dropPlatform clears any platform an earlier test left behind, so createNetflixPlatform
        // builds a new one. onCreate is called, but readiness is never awaited.
        dropPlatform()
        val platform = NetflixPlatformFactory.createNetflixPlatform(clientContext, DefaultClLogger())
        platform.onCreate()
        val client = LeaderboardClient(LeaderboardEventLogger { null }, platform)
        val results = mutableListOf<InfoResult>()

        // The empty id is refused with ERROR_VALIDATION, and "weekly" is refused with
        // ERROR_PLATFORM_NOT_INITIALIZED. The codes are compared as a set, so the assertion does
        // not depend on which callback lands first. Both results carry null info.
        client.fetchInfo("", LeaderboardOption.CURRENT) { results += it }
        client.fetchInfo("weekly", LeaderboardOption.CURRENT) { results += it }
        runUntil { results.size >= 2 }

        assertEquals(
            setOf(ResultCode.ERROR_VALIDATION, ResultCode.ERROR_PLATFORM_NOT_INITIALIZED),
            results.map { it.code }.toSet(),
        )
        assertEquals(listOf(null, null), results.map { it.info })
    }

    /**
     * Turns a callback-style API call into a direct return. The callback collects results, and
     * runUntil waits for the first one. single() fails if more than one result arrived, and data!!
     * fails the test if the result carried an error instead of data.
     */
    private fun <T> await(call: ((NetflixResult<T>) -> Unit) -> Unit): T {
        val results = mutableListOf<NetflixResult<T>>()
        call { results += it }
        runUntil { results.isNotEmpty() }
        return results.single().data!!
    }

    @Test
    fun aSignedInPlayerReadsTheBackendsRankingThroughTheLeaderboardsApi() {
        val backend = GamesBackend()
        backend.serve()
        try {
            val games = startGames(app)
            val leaderboards = games.getLeaderboardsApi()
            // startGames sets netflixPlatformProperty. The test waits for readiness before logging
            // in, because login goes through the platform's agent repository.
            val platform = NetflixPlatformProvider.netflixPlatformProperty!!
            runUntil { platform.isReady() }
            runBlocking { platform.getAgentRepository().getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("rex@example.com", "secret")) }
            // The game's own player id: the backend ranks the player under it.
            val me = games.getProfilesApi().getCurrentProfile().data!!.gamerId
            // Worked numbers: rival has 1200 and the player has 900. So the board has 2 entries,
            // the player ranks 2nd with 900, and a top page of size 1 holds only 1200.
            backend.progression.stats["weekly"] = mutableMapOf("rival" to 1200L, me to 900L)

            assertEquals(LeaderboardInfo("weekly", 2), await<LeaderboardInfo> { leaderboards.getLeaderboardInfo("weekly", LeaderboardOption.CURRENT, it) })
            val mine = await<LeaderboardEntry> { leaderboards.getPlayerLeaderboardEntry("weekly", LeaderboardOption.CURRENT, it) }
            assertEquals(Triple(2L, 900L, me), Triple(mine.rank, mine.score, mine.player.playerId))
            val top = await<LeaderboardPage> { leaderboards.getTopLeaderboardEntries("weekly", 1, LeaderboardOption.CURRENT, it) }
            assertEquals(listOf(1200L), top.entries.map { it.score })
        } finally {
            backend.stopServing()
        }
    }
}
