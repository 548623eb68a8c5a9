package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.service.logging.client.volley.LoggingEventsCLv2MslRequest
import com.netflix.mediaclient.service.network.DataRequestSender
import com.netflix.mediaclient.service.network.DataRequestSenderImpl
import com.netflix.mediaclient.service.runUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Client logging: the events every part logs through the logger are batched and handed to the network agent as an upload. */
@RunWith(RobolectricTestRunner::class)
class NetflixEventLoggerTest {
    @Test
    fun theTenthLoggedEventSendsTheBatchToTheNetworkAgent() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        dropPlatform()
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(TestClientContext(app))
        platform.onCreate()
        runUntil { platform.isReady() }
        val networkAgent = platform.getAgentRepository().getAgent(DataRequestSender::class.java) as DataRequestSenderImpl
        // The MSL agent never gets ready here (no DRM): the network agent keeps the MSL requests it is given.
        val pending = DataRequestSenderImpl::class.java.getDeclaredField("pendingMslRequests").apply { isAccessible = true }.get(networkAgent) as List<*>
        val uploads = { pending.toList().filterIsInstance<LoggingEventsCLv2MslRequest>() }
        // What the start logged goes in a batch of its own.
        Logger.INSTANCE.flush()

        repeat(10) { Logger.INSTANCE.logEvent(ExceptionOccurred(false, "failure $it")) }
        runUntil { uploads().any { "failure 9" in it.body } }

        val events = JSONObject(uploads().single { "failure 0" in it.body }.body).getJSONArray("events")
        assertEquals((0 until 10).map { "failure $it" }, (0 until events.length()).map { events.getJSONObject(it).getString("error") })
    }
}
