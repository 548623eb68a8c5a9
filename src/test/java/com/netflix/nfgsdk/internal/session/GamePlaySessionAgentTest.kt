package com.netflix.nfgsdk.internal.session

import android.app.Activity
import com.galvarex.GalvaRexUnityActivity
import com.netflix.mediaclient.service.runUntil
import android.os.Looper
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.Platform
import com.netflix.cl.model.LoggingSchema
import com.netflix.cl.model.LoggingSource
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.Event
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.service.TestClientContext
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The game-play session: the platform's session agent plays the session while one of the app's activities is started,
 * logging its start, heartbeats and stop under one session id, and the game started again after the session timed out
 * plays under a new one.
 */
@RunWith(RobolectricTestRunner::class)
class GamePlaySessionAgentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val lifecycleEvents = mutableListOf<JSONObject>()

    private val clientContext = TestClientContext(app)

    private val sender = object : EventSender {
        override fun eventAdded(event: Event, events: Int) {}
        override fun send(envelope: LoggingEnvelope) {}
        override fun sendPriority(envelope: LoggingEnvelope, sendMode: String?) {
            if (sendMode == "games/lifecycleevents") lifecycleEvents += envelope.toJSONObject().getJSONArray("events").getJSONObject(0)
        }
    }

    private val clPlatform = object : Platform {
        override fun getCurrentTimeInMs() = System.currentTimeMillis()
        override fun getErrorReporter(): Platform.ErrorReporter = throw UnsupportedOperationException()
        override fun getLocalLogger(): Platform.LocalLogger = throw UnsupportedOperationException()
        override fun getLoggingSchema() = LoggingSchema.netflixApp
        override fun getLoggingSource() = LoggingSource.androidGame
        override fun getSchemaVersion() = "1"
        override fun reInit() {}
    }

    /** The platform started and ready, with this test's event sender in place of the one its logging agent gives the logger. */
    private fun startPlatform(): NetflixPlatformImpl {
        Logger.start(clPlatform)
        dropPlatform()
        val platform = NetflixPlatformFactory.createNetflixPlatform(clientContext, DefaultClLogger())
        platform.onCreate()
        runUntil { platform.isReady() }
        assertTrue(platform.isReady())
        Logger.setEventSender(sender)
        return platform
    }

    private fun type(event: JSONObject) = event.getJSONArray("type").let { types -> types.getString(types.length() - 1) }

    @Test
    fun thePlatformsSessionAgentPlaysWhileAnActivityIsStartedWithAHeartbeatEachMinute() {
        val platform = startPlatform()

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val sessionId = platform.getAgentRepository().getAgent(GamePlaySessionAgent::class.java)?.getGamePlaySessionId()
        assertNotNull(sessionId)
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        activity.pause().stop()

        assertEquals(
            listOf("game.GameplayStart", "game.GameHeartbeat", "game.GameplayStop"),
            lifecycleEvents.map(::type),
        )
        assertTrue(lifecycleEvents.all { it.getString("gamePlaySessionId") == sessionId })
    }

    /**
     * The session's clock is the wall clock (TimeUtils): routed through Robolectric's, it moves with the main looper's
     * idle time.
     */
    @Test
    @Config(instrumentedPackages = ["com.netflix.mediaclient.util.TimeUtils"])
    fun theGameStartedAgainAfterTheSessionTimedOutPlaysUnderANewSessionId() {
        startPlatform()

        val game = Robolectric.buildActivity(GalvaRexUnityActivity::class.java).setup()
        game.pause().stop()
        // The player leaves the game for six minutes, past the session's five-minute timeout, then comes back.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.MINUTES)
        game.restart().resume()

        val starts = lifecycleEvents.filter { type(it) == "game.GameplayStart" }.map { it.getString("gamePlaySessionId") }
        assertEquals(2, starts.size)
        assertNotEquals(starts[0], starts[1])
    }
}
