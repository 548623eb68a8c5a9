package com.netflix.games.progression.stats

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.NetflixGames
import com.netflix.games.player.profiles.answer
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.games.progression.stats.logging.StatsEventLogger
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherLoader
import com.netflix.nfgsdk.internal.cloudsave.ShadowSqlCipherFactory
import com.netflix.nfgsdk.internal.startGames
import gamesbackend.GamesBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The game's stats API as NetflixGames gives it, against the games backend stand-in: a stat sent at once answers
 * the backend's aggregate, a queued one is stored and uploaded, the aggregate is read back; then the rules the stats
 * manager rests on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherFactory::class])
class StatsApiTest {
    private val backend = GamesBackend()
    private var cipherLoaded = false

    @Before
    fun setUp() {
        cipherLoaded = SqlCipherLoader.loaded
        SqlCipherLoader.loaded = true
    }

    @After
    fun tearDown() {
        dropProgram()
        backend.stopServing()
        SqlCipherLoader.loaded = cipherLoaded
    }

    @Test
    fun aStatIsSubmittedUploadedAndItsAggregateReadBack() {
        startGamesSignedIn(backend)
        val stats = NetflixGames.getInstance().getStatsApi()

        val now = answer<SubmitStatRecordResult> { stats.submitStatRecordNow(StatRecord("score", 40), it) }.data
        assertEquals(AggregatedStat("score", 40), now?.aggregatedStat)
        stats.submitStatRecord(StatRecord("score", 70))
        runUntil { backend.progression.stats["score"]?.containsValue(70L) == true }
        assertEquals(AggregatedStat("score", 70), answer<AggregatedStat> { stats.getAggregatedStat("score", it) }.data)
    }

    /** Without a profile the game is refused (-3); the backend's refusals (unknown stat -3001, no value -3002) reach it. */
    @Test
    fun theGameIsRefusedWithoutAProfileAndForAStatTheBackendDoesNotKnow() {
        backend.serve()
        val stats = startGames(RuntimeEnvironment.getApplication()).getStatsApi()
        val platform = NetflixPlatformProvider.netflixPlatformProperty!!
        runUntil { platform.isReady() }
        assertEquals(-3, answer<SubmitStatRecordResult> { stats.submitStatRecordNow(StatRecord("score", 1), it) }.error?.code)

        runBlocking { platform.getAgentRepository().getAgent(GameUserManager::class.java)!!.login(LoginParams.NativeLoginParams("ann@example.com", "secret")) }
        assertEquals(-3001, answer<SubmitStatRecordResult> { stats.submitStatRecordNow(StatRecord("", 1), it) }.error?.code)
        assertEquals(-3002, answer<AggregatedStat> { stats.getAggregatedStat("never", it) }.error?.code)
    }

    /**
     * The store: the profile's stored stats go up with the next send, 25 a call; a queued stat that the network could
     * not carry stays stored, while one sent now is answered -7 and dropped.
     */
    @Test
    fun storedStatsGoUpInBatchesAndOneTheNetworkCouldNotCarryIsKept() {
        val users = startGamesSignedIn(backend)
        val manager = StatsManager(StatsEventLogger(null), RuntimeEnvironment.getApplication(), NetflixPlatformProvider.netflixPlatformProperty!!)
        val profile = users.currentProfileGuid!!
        fun stored() = runBlocking(Dispatchers.IO) { manager.statsDb.byName(profile) }.map { it.unit to it.total }
        fun uploads() = backend.calls.count { it.startsWith("SubmitStatsBatch") }

        runBlocking(Dispatchers.IO) { (1..30).forEach { manager.statsDb.insert(StatsHelpers.toStat(StatRecord("laps", it), profile)) } }
        manager.submitStatRecord(StatRecord("laps", 31))
        runUntil { stored().isEmpty() }
        assertEquals(2, uploads())
        assertEquals(31L, backend.progression.stats["laps"]?.get(profile))

        backend.stop()
        manager.submitStatRecord(StatRecord("score", 5))
        assertEquals(-7, answer<SubmitStatRecordResult> { manager.submitStatRecordNow(StatRecord("score", 6), it) }.error?.code)
        assertEquals(listOf("score" to 5L), stored())
    }
}
