/*
 * Runs the platform's start sequence under Robolectric. One test uses the full platform from
 * NetflixPlatformProvider, and the others use NetflixPlatformImpl built from RecordingAgents. Each
 * RecordingAgent appends its name to the shared started list and then reports a fixed status, so
 * the list shows which agents started and in what order. Each test calls onCreate and then pumps
 * the main looper with runUntil until the platform is ready or a chosen agent has started.
 */
package com.netflix.mediaclient.service

import android.app.Activity
import android.app.Application
import com.netflix.cl.Logger
import com.netflix.games.ApplicationHolder
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.android.app.AppStateTracker
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.network.DataRequestSender
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.session.GamePlaySessionAgent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class NetflixPlatformTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    // The platform's context, as the SDK's GameAppContext gives it (without the UI facade).
    private val clientContext = TestClientContext(app)

    /**
     * Synchronized because agents append to it from their initialize while the test reads it.
     * Reads go through toList or toSet copies.
     */
    private val started: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * An inner class, so it can pass the test's clientContext to ServiceAgent. When delayed is
     * true the agent uses InitMode.DELAYED_VERIFY, and result is the status its start reports.
     */
    private inner class RecordingAgent(private val name: String, dependencies: List<String>, private val result: Status = CommonStatus.OK,
                                       private val delayed: Boolean = false) :
        ServiceAgent(clientContext, dependencies, DefaultClLogger()) {
        override fun getAgentName() = name
        override fun getInitMode() = if (delayed) InitMode.DELAYED_VERIFY else InitMode.DEFAULT
        // The name is recorded before the status is reported, so a failing agent still shows up as
        // started.
        override fun initialize() {
            started += name
            onInitComplete(result)
        }
    }

    @Test
    fun thePlatformCreatesAndStartsItsAgentsWhichReportReady() {
        ApplicationHolder.initialize(app)
        // The provider keeps one platform per process, so it is dropped here. Otherwise
        // getOrCreateNetflixPlatform would hand back another test's platform instead of building
        // one on clientContext.
        dropPlatform()
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(clientContext)
        platform.onCreate()
        // runUntil stops after thirty seconds without failing, so a stalled start fails at the
        // asserts below.
        runUntil { platform.isReady() }

        assertTrue(platform.isReady())
        assertTrue(runBlocking { platform.awaitStatus() }.isSucceeded())
        val sessionAgent = platform.getAgentRepository().getAgent(GamePlaySessionAgent::class.java)!!
        assertTrue(sessionAgent.isInitialized())
        assertTrue(platform.getAgentRepository().getAgent(OfflineTokenAgent::class.java)!!.isInitialized())
        // The provider's property holds this same platform. Looking the agent up by name gives the
        // same instance as looking it up by class.
        assertEquals(sessionAgent, NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgentByName(GamePlaySessionAgent.NAME))
        // Device auth fails here (no DRM), so the MSL agent never starts; the network agent hands out the GraphQL client.
        assertFalse(platform.getAgentRepository().getAgent(DeviceAuthAgent::class.java)!!.isInitialized())
        assertFalse(platform.getAgentRepository().getAgent(MslAgent::class.java)!!.isReady())
        assertTrue(platform.getAgentRepository().getAgent(DataRequestSender::class.java)!!.isInitialized())
        assertNotNull(sessionAgent.getGraphQLClient())
        // The logging agent has started the client-logging logger.
        assertFalse(Logger.isDisabled())
    }

    @Test
    fun aFailingDelayedVerifyAgentIsWaitedOnNeitherItselfNorThroughItsDependents() {
        // Device fails and uses delayed verify, and Msl depends on Device. Device and Network
        // start, Msl never does, and the platform still becomes ready.
        val platform = NetflixPlatformImpl(clientContext, listOf(
            RecordingAgent("Device", emptyList(), CommonStatus.INTERNAL_ERROR, delayed = true),
            RecordingAgent("Msl", listOf("Device")),
            RecordingAgent("Network", emptyList()),
        ))
        platform.onCreate()
        runUntil { platform.isReady() }

        assertTrue(platform.isReady())
        // Compared as sets because Device and Network have no dependency between them, so their
        // start order is not fixed.
        assertEquals(setOf("Device", "Network"), started.toSet())
    }

    @Test
    fun anAgentStartsOnlyOnceEveryAgentItDependsOnIsReady() {
        // Listed in reverse so the start order has to come from the dependencies. A has none, B
        // waits for A, and C waits for A and B.
        val platform = NetflixPlatformImpl(clientContext, listOf(
            RecordingAgent("C", listOf("A", "B")),
            RecordingAgent("B", listOf("A")),
            RecordingAgent("A", emptyList()),
        ))
        platform.onCreate()
        runUntil { platform.isReady() }

        assertEquals(listOf("A", "B", "C"), started.toList())
        assertTrue(platform.isReady())
    }

    @Test
    fun aFailingAgentGivesThePlatformItsErrorAndStartsTheAgentsToInitOnError() {
        // The third list holds the agents started on error. A fails, so B, which depends on A,
        // never starts, and Fallback starts instead.
        val platform = NetflixPlatformImpl(clientContext,
            listOf(RecordingAgent("A", emptyList(), CommonStatus.INTERNAL_ERROR), RecordingAgent("B", listOf("A"))),
            listOf(RecordingAgent("Fallback", emptyList())))
        platform.onCreate()
        // The wait is on Fallback starting, because the platform never becomes ready here.
        runUntil { "Fallback" in started }

        assertEquals(listOf("A", "Fallback"), started.toList())
        assertFalse(platform.isReady())
        assertTrue(runBlocking { platform.awaitStatus() }.isError())
    }

    @Test
    fun theRepositorysLifecycleTrackerFollowsTheAppsActivities() {
        // No agents are given: only the repository's lifecycle tracker is used.
        val repository = NetflixPlatformImpl(clientContext, emptyList()).getAgentRepository()
        val tracker = repository.getAppLifecycleState()
        val heard = mutableListOf<String>()
        tracker.addAppVisibilityListener(object : AppStateTracker.AppVisibilityListener {
            override fun onAppForeground(appStateTracker: AppStateTracker) { heard += "foreground" }
            override fun onAppBackground(appStateTracker: AppStateTracker) { heard += "background" }
        })
        tracker.addActivityAvailabilityListener { heard += "resumed" }
        // setup drives create, start and resume, which produce the "foreground" and "resumed"
        // events.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        assertTrue(tracker.isInForeground)
        assertSame(activity.get(), repository.currentActivity)
        // Pausing and then stopping the only activity moves the app to the background.
        activity.pause().stop()
        assertFalse(tracker.isInForeground)
        assertEquals(listOf("foreground", "resumed", "background"), heard)
        // Destroyed so the activity does not stay alive after the test.
        activity.destroy()
    }

    /**
     * Passes if either the constructor or onCreate throws for the missing dependency name.
     */
    @Test(expected = IllegalArgumentException::class)
    fun anAgentThatDependsOnAMissingAgentIsRefused() {
        NetflixPlatformImpl(clientContext, listOf(RecordingAgent("A", emptyList()), RecordingAgent("B", listOf("Missing")))).onCreate()
    }
}
