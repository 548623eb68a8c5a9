/*
 * Drives three telemetry paths. After the SDK and the Unity bridge start, an in-game event, a
 * bridge client-logging event and a harness sink event are sent, then caught by a test event
 * sender or content provider. An event's JSON is checked at its size limit. Clients built with
 * each gate closed and a throwing store show attribution answered false without the store being
 * asked.
 */
package com.netflix.games.performance.telemetry

import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.Event
import com.netflix.games.NetflixResult
import com.netflix.games.logging.Logger as SdkLog
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.runUntil
import com.netflix.nfgsdk.internal.events.EventSinkTest
import com.netflix.nfgsdk.internal.startGames
import com.netflix.unity.api.NfUnitySdk
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The game's telemetry: in-game events through NetflixGames's telemetry API and the game's client-logging events
 * through the bridge reach the program's event sender; the bridge's events for the automation harness reach its sink;
 * the game's attribution question is answered by the SDK config.
 */
@RunWith(RobolectricTestRunner::class)
class TelemetryApiTest {
    /**
     * Its level field shows up in the logged JSON, as the level assertion below checks.
     */
    class LevelUp(val level: Int) : InGameEvent("levelUp")

    private val logged = mutableListOf<JSONObject>()

    /**
     * Clears the sender this test installs, so later events don't land in its list.
     */
    @After
    fun tearDown() = Logger.setEventSender(null)

    @Test
    fun theGamesEventsReachTheProgramsEventSenderAndTheAutomationSink() {
        val app = RuntimeEnvironment.getApplication()
        /**
         * Registered under the app's provider authority so the bridge's sink writes land in this
         * harness, whose inserted list keeps each path with its values.
         */
        val harness = Robolectric.setupContentProvider(EventSinkTest.HarnessProvider::class.java, "${app.packageName}.provider")
        val games = startGames(app)
        val sdk = NfUnitySdk()
        /**
         * init runs on its own thread so runUntil can keep running the main looper; the wait ends
         * once init has returned and the platform is ready.
         */
        val game = thread { sdk.init(app) }
        runUntil { !game.isAlive && NetflixPlatformProvider.netflixPlatformProperty?.isReady() == true }
        // The platform's logging agent gave the logger its event sender at start: this test's replaces it.
        Logger.setEventSender(object : EventSender {
            override fun eventAdded(event: Event, events: Int) { logged += event.toJSONObject() }
            override fun send(envelope: LoggingEnvelope) {}
            override fun sendPriority(envelope: LoggingEnvelope, sendMode: String?) {}
        })

        games.getTelemetryApi().logEvent(LevelUp(3))
        sdk.sendCLEvent("game.inGame.BossDefeated", """{"boss":"rex"}""")
        sdk.logToEventSink("levelUp", """{"level":3}""")
        var attribution: NetflixResult<Boolean>? = null
        sdk.shouldEnablePlayerAttribution { attribution = it }
        runUntil { attribution != null }

        /**
         * Each event is named by the last entry of its type array; the sink event is not among
         * them, so exactly two events reached the sender, in send order.
         */
        assertEquals(listOf("levelUp", "game.inGame.BossDefeated"), logged.map { it.getJSONArray("type").let { t -> t.getString(t.length() - 1) } })
        assertEquals(3, logged[0].getInt("level"))
        assertEquals("rex", logged[1].getString("boss"))
        assertEquals("/eventlog", harness.inserted.single().first)
        assertEquals("levelUp", harness.inserted.single().second.getAsString("eventName"))
        // The SDK config does not enable attribution: its remote gate answers before the store is asked.
        assertEquals(false, attribution?.data)
    }

    @Test
    fun anEventsDataIsRefusedPastEightThousandUtf8Bytes() {
        // The text is 8 bytes of JSON around 3996 two-byte é characters, 8000 bytes in all, and is
        // accepted; 3997 characters make 8002 bytes and throw.
        GenericInGameEvent.fromJson("big", """{"a":"${"é".repeat(3996)}"}""", null)

        assertThrows(IllegalArgumentException::class.java) { GenericInGameEvent.fromJson("big", """{"a":"${"é".repeat(3997)}"}""", null) }
    }

    @Test
    fun attributionIsReportedOffWhileEitherGateIsClosedWithoutAskingTheStore() {
        val answers = mutableListOf<NetflixResult<Boolean>>()
        // Any call to the store fails the test, so a false answer must come from a gate.
        val store = object : TelemetryStore {
            override fun isPlayerAttributionEnabled(): Boolean = throw AssertionError("the store is asked only behind both gates")
        }
        fun client(open: Boolean, enabled: Boolean) =
            TelemetryClientImpl({ open }, { enabled }, TelemetryLogger(com.netflix.games.cl.DefaultClLogger()), store, SdkLog, Dispatchers.Unconfined)

        client(open = false, enabled = true).shouldEnablePlayerAttribution { answers += it }
        client(open = true, enabled = false).shouldEnablePlayerAttribution { answers += it }

        assertEquals(listOf(false, false), answers.map { it.data })
    }
}
