package com.netflix.mediaclient.service.nrts.subscription

import com.netflix.mediaclient.service.nrts.api.NrtsTopic
import com.netflix.mediaclient.service.nrts.core.NrtsConfig
import com.netflix.mediaclient.service.nrts.impl.ConnectionProvider
import com.netflix.mediaclient.service.nrts.impl.NrtsParametersJsonImpl
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionHandler
import com.netflix.mediaclient.service.websocket.ConnectionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Topic subscriptions and their collectors. The scope is unconfined, so each collector's coming and going is handled
 * before the call that caused it returns; the manager's handler is swapped for one that records the topics added.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest {
    /** While the handler isn't ready, the last collector leaving leaves its topic as it is: added once, by the first. */
    @Test
    fun theLastCollectorLeavingWhileNotReadyDoesNotAddTheTopicAgain() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val source = object : ConnectionProvider {
            override fun isOpen() = false
            override fun update(snapshot: ConnectionListener) {}
            override fun unsubscribe(topic: String) = true
        }
        val manager = SubscriptionManager(source, NrtsConfig(isEnabled = false), scope)
        val added = mutableListOf<NrtsTopic>()
        SubscriptionManager::class.java.getDeclaredField("handler").apply { isAccessible = true }.set(manager, object : SubscriptionHandler {
            override fun onStart() {}
            override fun addTopic(topic: NrtsTopic) { added += topic }
            override fun removeTopic(topic: NrtsTopic) {}
            override fun isReady() = false
            override fun isOpen() = false
        })
        val topic = NrtsTopic("presence", NrtsParametersJsonImpl(JSONObject()))

        scope.launch { manager.subscribe(topic).collect {} }.cancel()

        assertEquals(listOf(topic), added)
        scope.cancel()
    }
}
