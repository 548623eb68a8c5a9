/*
 * Checks that a handle set through the user agent reaches the backend. A local games backend is
 * served and the platform is rebuilt from scratch and started. A player then logs in through the
 * game user manager before the user agent sets the handle. The test checks both the returned
 * status and handle and the backend's own stored record, and the backend is stopped after each
 * test so the next one can serve again.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import com.netflix.mediaclient.service.runUntil
import com.netflix.games.ApplicationHolder
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import gamesbackend.GamesBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Player identity: a signed-in player sets a handle through the started platform's user agent, and the backend keeps it. */
@RunWith(RobolectricTestRunner::class)
class SetHandleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend and players.
     */
    private val backend = GamesBackend()

    @After
    fun stopBackend() {
        backend.stopServing()
    }

    /** Runs [block] off the main thread, idling the main looper meanwhile: the user agent tells its listeners there. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> awaitOnMain(block: suspend () -> T): T {
        // The call runs on the IO dispatcher so the test thread stays free to drive the main
        // looper in runUntil; awaiting it on the test thread would leave nothing idling the looper
        // the listeners are told on.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        runUntil { call.isCompleted }
        // getCompleted throws unless the deferred has completed, which runUntil has just ensured;
        // if the block failed, its exception is rethrown here.
        return call.getCompleted()
    }

    @Test
    fun aSignedInPlayerSetsAHandleThroughTheUserAgent() {
        ApplicationHolder.initialize(app)
        backend.serve()
        // Drops any platform left from an earlier test so createNetflixPlatform builds a fresh
        // one.
        dropPlatform()
        val platform = NetflixPlatformFactory.createNetflixPlatform(TestClientContext(app), DefaultClLogger())
        platform.onCreate()
        // Agents are fetched only once the platform reports ready; the lookups below use !! and
        // fail outright on a missing agent.
        runUntil { platform.isReady() }
        val users = platform.getAgentRepository().getAgent(GameUserManager::class.java)!!
        // login is a suspend call and must finish before setHandle runs, since the handle is set
        // for the signed-in player.
        runBlocking { users.login(LoginParams.NativeLoginParams("rex@example.com", "secret")) }
        val userAgent = platform.getAgentRepository().getAgent(UserAgent::class.java)!!

        val set = awaitOnMain { userAgent.setHandle("Rex_1") }
        assertEquals(IdentityStatus.Ok, set.status)
        assertEquals("Rex_1", set.handle?.fullHandle)
        // Reading the backend's record of the signed-in player shows the handle was stored there,
        // not only echoed back by the agent.
        assertEquals("Rex_1", backend.players.player(backend.players.signedIn).handle)
    }
}
