/*
 * Tests how the logger queues events and contexts and sends them. A started logger collects events
 * and contexts, and flush hands one envelope to the EventSender. The test's sender records each
 * envelope as JSON in sent, or in priority for priority sends. The platform fixes the clock at
 * 1000 ms along with the schema and source, and its error reporter and local logger getters throw
 * if called. started() starts with a platform and then attaches the sender. Every assertion reads
 * the envelope's JSON, so serialization is checked along with queueing.
 */
package com.netflix.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.LoggingSchema
import com.netflix.cl.model.LoggingSource
import com.netflix.cl.model.context.WifiConnection
import com.netflix.cl.model.context.WiredConnection
import com.netflix.cl.model.context.game.EngagementState
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.GameSdkType
import com.netflix.cl.model.game.mobile.EngagementType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggerTest {
    /**
     * Holds each envelope passed to send, as JSON, in order; tests that read single() also require
     * that exactly one send happened.
     */
    private val sent = mutableListOf<JSONObject>()
    /**
     * Pairs each priority envelope with the send mode it was given, which may be null.
     */
    private val priority = mutableListOf<Pair<JSONObject, String?>>()

    private val sender = object : EventSender {
        // Ignored: the tests check only what is sent, not the per-event count.
        override fun eventAdded(event: Event, events: Int) {}
        override fun send(envelope: LoggingEnvelope) { sent += envelope.toJSONObject() }
        override fun sendPriority(envelope: LoggingEnvelope, sendMode: String?) { priority += envelope.toJSONObject() to sendMode }
    }

    private val platform = object : Platform {
        override fun getCurrentTimeInMs() = 1000L
        // Both getters throw UnsupportedOperationException, so no logger path these tests reach
        // may call them without handling the throw.
        override fun getErrorReporter(): Platform.ErrorReporter = throw UnsupportedOperationException()
        override fun getLocalLogger(): Platform.LocalLogger = throw UnsupportedOperationException()
        override fun getLoggingSchema() = LoggingSchema.netflixApp
        override fun getLoggingSource() = LoggingSource.androidGame
        override fun getSchemaVersion() = "1"
        override fun reInit() {}
    }

    /**
     * The platform goes in first and the sender second; the second test shows a sender set before
     * start is also used.
     */
    private fun started() = Logger().apply { start(platform); setEventSender(sender) }

    /**
     * Builds an equal ErrorOccurred on each call; the first test finds its errorType, its
     * errorCode and the first entry of its inner errorDetails array in the JSON.
     */
    private fun error() = ErrorOccurred(null, ErrorType.network, "r1", ErrorDetails("NETWORK", "-7", false, null, arrayOf("down")), "s1", GameSdkType.Unity, null)

    @Test
    fun flushSendsTheEventsWithTheContextsThatStandAsJson() {
        val logger = started()
        logger.addContext(EngagementState(EngagementType.active))
        logger.logEvent(error())
        logger.flush()
        // single() fails on zero or several envelopes, so the queued context and event must travel
        // together in one send.
        val envelope = sent.single()
        assertEquals("netflixApp", envelope.getString("loggingSchema"))
        val event = envelope.getJSONArray("events").getJSONObject(0)
        // The type array holds several names; index 2 holds the event's qualified name.
        assertEquals("game.ErrorOccurred", event.getJSONArray("type").getString(2))
        assertEquals("network", event.getString("errorType"))
        assertEquals("-7", event.getJSONObject("errorDetails").getString("errorCode"))
        assertEquals("down", event.getJSONObject("errorDetails").getJSONArray("errorDetails").getString(0))
        assertEquals("active", envelope.getJSONArray("contexts").getJSONObject(0).getString("engagementType"))
        // A second flush with nothing queued must not call send again.
        logger.flush()
        assertEquals("nothing queued, nothing sent", 1, sent.size)
    }

    @Test
    fun beforeStartEventsAndSessionsAreDroppedButContextsKept() {
        // The sender is set but start is not called, so the logger reports itself disabled.
        val logger = Logger().apply { setEventSender(sender) }
        assertTrue(logger.isDisabled())
        // While disabled, logEvent and startSession return null and keep nothing: after start, the
        // flush carries only the one event logged later.
        assertNull(logger.logEvent(error()))
        assertNull(logger.startSession(Navigate(AppView.login, null, CommandValue.SelectCommand, null)))
        // A context added before start is kept and goes out with the first envelope.
        logger.addContext(WifiConnection())
        logger.start(platform)
        logger.logEvent(error())
        logger.flush()
        assertEquals(1, sent.single().getJSONArray("events").length())
        assertEquals(1, sent.single().getJSONArray("contexts").length())
    }

    @Test
    fun aContextReplacesOneOfItsClassAndCanBeRemovedByClassOrId() {
        val logger = started()
        logger.addContext(EngagementState(EngagementType.active))
        // The second EngagementState replaces the first, so two contexts remain: engagement
        // inactive at index 0, then the wired connection.
        logger.addContext(EngagementState(EngagementType.inactive))
        val wired = logger.addContext(WiredConnection())
        logger.logEvent(error())
        logger.flush()
        val contexts = sent.last().getJSONArray("contexts")
        assertEquals(2, contexts.length())
        assertEquals("inactive", contexts.getJSONObject(0).getString("engagementType"))
        // Removing by the id addContext returned succeeds; no WiredConnection is left, so removal
        // by class finds nothing and returns false.
        assertTrue(logger.removeContext(wired))
        assertFalse(logger.removeExclusiveContext(WiredConnection::class.java))
    }

    @Test
    fun sessionsEndOnceAndExclusiveSessionsAreFoundByName() {
        val logger = started()
        // Starting a Navigate session returns its id and makes it findable as an exclusive session
        // under the name Navigate.
        val id = logger.startSession(Navigate(AppView.login, null, CommandValue.SelectCommand, null))
        assertTrue(logger.existExclusiveSession("Navigate"))
        // Cancelling ends the session, so a later endSession on the same id returns false and the
        // name is no longer found.
        assertTrue(logger.cancelSession(id))
        assertFalse("already ended", logger.endSession(id))
        assertFalse(logger.existExclusiveSession("Navigate"))
        logger.flush()
        val events = sent.single().getJSONArray("events")
        // The cancel is the second queued event; it carries the session's id, and its type array
        // ends in SessionCanceled.
        assertEquals(id, events.getJSONObject(1).getLong("sessionId"))
        assertEquals("SessionCanceled", events.getJSONObject(1).getJSONArray("type").let { it.getString(it.length() - 1) })
    }

    @Test
    fun aPriorityEventGoesAloneAtOnceWithItsSendMode() {
        val logger = started()
        // A priority event goes straight to sendPriority with its send mode, without waiting for
        // flush.
        logger.logPriorityEvent(error(), "games/lifecycleevents")
        assertEquals("games/lifecycleevents", priority.single().second)
        // The following flush sends nothing, so a priority event is not also queued.
        logger.flush()
        assertTrue("not sent twice", sent.isEmpty())
    }
}
