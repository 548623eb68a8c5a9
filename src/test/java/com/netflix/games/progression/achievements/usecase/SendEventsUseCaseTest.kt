/*
 * Runs the achievements sync against a local games backend served in-process, with a platform
 * started for each test. Local achievement entries in different pending states are stored first. A
 * single background send is then expected to push unlocks and read receipts up and pull the
 * backend's list down. The setup order matters: the backend serves before the platform is created,
 * and the test waits for the platform to report ready before touching its agents. Teardown stops
 * the platform before the backend.
 */
package com.netflix.games.progression.achievements.usecase

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.mediaclient.service.runUntil
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.games.progression.achievements.db.AchievementsDb
import com.netflix.games.progression.achievements.stats.StatsRepositoryImpl
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.network.DataRequestSender
import com.netflix.nfgsdk.internal.session.SessionProvider
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The achievements manager of the platform's games features agent: its sync of the device's store with the games backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SendEventsUseCaseTest {
    /**
     * A new backend for each test instance; its progression maps record what reached it, keyed by
     * profile.
     */
    private val backend = GamesBackend()
    private lateinit var platform: NetflixPlatformImpl

    @Before
    fun startBackendAndPlatform() {
        backend.serve()
        platform = NetflixPlatformFactory.createNetflixPlatform(TestClientContext(RuntimeEnvironment.getApplication()), DefaultClLogger())
        platform.onCreate()
        // Blocks until the platform finishes starting, so the agent lookups in the test find their
        // agents.
        runUntil { platform.isReady() }
    }

    @After
    fun stopBackend() {
        platform.stop()
        backend.stopServing()
    }

    /**
     * Entries for profile p1 whose title equals the name; only the state varies between them.
     */
    private fun entry(name: String, state: AchievementState) =
        AchievementEntry("p1", name, name, null, null, null, null, null, null, null, AchievementType.STANDARD, null, 0L, state, 0, 0, 0)

    @Test
    fun theDevicesUnlocksAndReadReceiptsReachTheBackendAndItsListComesDown() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The achievements manager that the platform's games features agent was created with.
        val manager = (platform.getAgentRepository().getAgentByName("GameFeaturesAgent") as GameFeaturesAgent).achievementsManager()
        // remote is the manager's achievement cache and store is its repository; the insert below
        // goes into the repository that the assertions read back.
        val remote = manager.achievementCache()
        val store = manager.achievementRepository()
        store.insertAchievements(
            entry("first_win", AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK),
            entry("collector", AchievementState.OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY),
            entry("secret_track", AchievementState.LOCKED),
        )
        // The cache is given the platform's GraphQL client before the send. The non-null assertion
        // fails the test if no DataRequestSender agent is registered.
        remote.setClient(platform.getAgentRepository().getAgent(DataRequestSender::class.java)!!.getGraphQLClient())

        // A single call for profile p1, made on the test thread under runBlocking, with a session
        // provider that returns null. Its Boolean result is asserted true.
        val synced = SendEventsUseCase.trySendEventsInBackground("p1", AchievementsDb(app), StatsRepositoryImpl(remote), remote, "t", SessionProvider { null })

        assertTrue(synced)
        // Both entries awaiting a server unlock reached the backend under p1, and the LOCKED one
        // did not.
        assertEquals(setOf("first_win", "collector"), backend.progression.achievements["p1"]?.keys)
        // Unlocked on the device and not yet shown: the popup is still due.
        assertEquals(AchievementState.UNLOCKED_NOTIFY_USER, store.getAchievement("p1", "first_win")?.state)
        // Shown while offline: once unlocked at the backend, its read receipt went too.
        assertEquals(setOf("collector"), backend.progression.readAt["p1"]?.keys)
        assertEquals(AchievementState.UNLOCKED_NOTIFIED, store.getAchievement("p1", "collector")?.state)
        // The backend's list replaces what the device did not change.
        assertEquals(AchievementState.LOCKED_HIDDEN, store.getAchievement("p1", "secret_track")?.state)
        // The title comes from the backend's list, not from the stored name "secret_track".
        assertEquals("Secret track", store.getAchievement("p1", "secret_track")?.title)
    }
}
