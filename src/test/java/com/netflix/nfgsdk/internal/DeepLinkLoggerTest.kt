/*
 * Starts the program against a local games backend and installs an event sender that keeps the
 * contexts of the latest priority envelope. It then launches a plain Activity with a view intent
 * that carries sharedUuid and source extras. After the access request, it logs probe events until
 * one carries a DeepLinkInput context, and checks that context's uri and the DeepLinkSharedContext
 * uuid. The Logger is shared by the whole process, so the deep-link contexts are cleared both
 * before the test and in teardown, along with the backend endpoint and the started program.
 */
package com.netflix.nfgsdk.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.cl.model.context.DeepLinkSharedContext
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.games.NetflixGames
import com.netflix.games.SdkSetup
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import gamesbackend.GamesBackend
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Deep-link logging: when the game requests access through the access API on the program's start, the game
 * activity's launch link, with the streaming app's source, and the shared uuid stand as CL contexts.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkLoggerTest {
    private val backend = GamesBackend()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // Stops the backend and clears the endpoint setting that serve made.
        backend.stopServing()
        clearDeepLinkContexts()
        dropProgram()
    }

    /**
     * Both are exclusive contexts on the process-wide Logger; left in place, they would appear in
     * the envelopes of later tests.
     */
    private fun clearDeepLinkContexts() {
        Logger.INSTANCE.removeExclusiveContext(DeepLinkInput::class.java)
        Logger.INSTANCE.removeExclusiveContext(DeepLinkSharedContext::class.java)
    }

    @Test
    fun theGamesLaunchLinkIsLoggedWithItsSourceWhenTheGameRequestsAccess() {
        // A program or deep-link contexts left by an earlier test would otherwise still be in
        // place when this test starts.
        dropProgram()
        clearDeepLinkContexts()
        backend.serve()
        SdkSetup.configure(app)
        NetflixGames.getInstance()
        // Blocks until the platform reports ready, before the sender is installed.
        NetflixPlatformProvider.netflixPlatformProperty!!.also { platform -> runUntil { platform.isReady() } }
        var contexts = listOf<JSONObject>()
        Logger.INSTANCE.setEventSender(object : EventSender {
            override fun eventAdded(event: Event, events: Int) {}
            override fun send(envelope: LoggingEnvelope) {}
            // Only priority sends are kept, and each one replaces the list, so contexts always
            // holds the latest envelope's contexts.
            override fun sendPriority(envelope: LoggingEnvelope, sendMode: String?) {
                val all = envelope.toJSONObject().getJSONArray("contexts")
                contexts = (0 until all.length()).map { all.getJSONObject(it) }
            }
        })
        // The source extra is expected back as a query parameter on the logged uri.
        val launch = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.netflix.com/game/1"))
            .putExtra("sharedUuid", "u-1").putExtra("source", "samurai")
        // setup takes the activity through create, start and resume with this intent.
        Robolectric.buildActivity(Activity::class.java, launch).setup()

        NetflixGames.getInstance().getAccessApi().requestPlayerAccess { }

        // Each probe event carries the contexts that stand when it is sent.
        fun context(type: String) = contexts.singleOrNull { it.getJSONArray("type").toString().contains("\"$type\"") }
        // The probe is repeated until a sent envelope holds the DeepLinkInput context, because
        // that context may be set after requestPlayerAccess returns.
        runUntil { Logger.INSTANCE.logPriorityEvent(ExceptionOccurred(false, "probe"), null); context("DeepLinkInput") != null }
        // The logged uri is the launch link with the source appended as a query parameter.
        assertEquals("https://www.netflix.com/game/1?source=samurai", context("DeepLinkInput")!!.getString("uri"))
        assertEquals("u-1", context("DeepLinkSharedContext")!!.getString("uuid"))
    }
}
