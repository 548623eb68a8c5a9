/*
 * Keeps one subscription per player to a fixed set of social real-time topics and feeds their
 * events into an event cache. subscribe runs on the scope's IO dispatcher and holds lock for its
 * whole body. It opens one flow per topic from the NrtsAgent for the current player id, then calls
 * collectEvents, which copies those flows and collects them in parallel, dropping events the
 * ChangeTracker flags. A player id that differs from the last subscribe leads to unsubscribe and a
 * fresh subscription, while the same id makes the call do nothing.
 */
package com.netflix.games.social.ui.subscription

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.nrts.api.NrtsRepository as NrtsAgent
import com.netflix.mediaclient.service.nrts.api.NrtsMessage as NrtsEvent
import com.netflix.mediaclient.service.nrts.api.NrtsTopic as SubscriptionRequest
import com.netflix.mediaclient.service.nrts.api.TopicResult as SubscriptionResult
import com.netflix.mediaclient.service.nrts.impl.NrtsParametersJsonImpl as JsonSubscriptionPayload
import com.netflix.mediaclient.service.user.UserAgent
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.json.JSONObject

public class SocialSubscriptionHandlerImpl(
    private val userAgent: UserAgent,
    private val eventCache: EventCache,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineName("SocialSubscriptionHandlerImpl")
) : SocialSubscriptionHandler, NrtsAgent.Listener, CoroutineScope {
    /**
     * Topic names are computed once at construction, so subscribe and unsubscribe work on the same
     * list.
     */
    private val topics = SocialTopic.allTopics().map { it.topicName() }
    private var currentPlayerId: String? = null
    private val lock = Any()

    private val topicFlows = ConcurrentHashMap<String, Flow<NrtsEvent>?>()

    private var subscribeJob: Job? = null
    private var collectJob: Job? = null

    private var isSubscribed = false

    private val changeTracker = ChangeTracker()

    override fun collectEvents() {
        Log.d(TAG, "collectEvents alreadyOn: ${collectJob != null}")

        if (collectJob != null) return

        collectJob = launch {
            // The copy is taken under lock, so it waits while subscribe still holds the lock and
            // then sees every flow subscribe just stored. Later changes to the map don't reach a
            // running collection.
            val flows = synchronized(lock) {
                topicFlows.toMap()
            }

            // One async per topic keeps an idle topic from delaying the others, and awaitAll keeps
            // collectJob active until every flow ends or the job is cancelled.
            flows.map { (topic, flow) ->
                async {
                    flow?.collect { event ->
                        Log.d(TAG, "Received event $event for topic $topic")

                        // Events the tracker flags are dropped here, and only the rest reach
                        // eventCache.
                        if (changeTracker.shouldSkip(topic, event)) return@collect

                        eventCache.put(topic, event)
                    }
                }
            }.awaitAll()
        }
    }

    override fun subscribe(source: String) {
        launch {
            synchronized(lock) {
            val newPlayerId = userAgent.currentPlayerId
            // For example, if the handler is subscribed as "a" and the id is now "b", it
            // unsubscribes and subscribes again. If the id is still "a", it returns with nothing
            // changed.
            if (isSubscribed && currentPlayerId != newPlayerId) {
                // Resubscribe if player ID changed
                Log.d(TAG, "Profile switch detected, resubscribing. Old: $currentPlayerId, New: $newPlayerId")
                unsubscribe()
                isSubscribed = false
            } else if (isSubscribed) {
                Log.d(TAG, "Already subscribed to Topics with same profile, skip source: $source")
                return@launch
            }

            Log.d(TAG, "Subscribe to Topics source: $source")

            // Both jobs are cleared first because the guard in collectEvents returns early while
            // collectJob is set, and clearing it lets collection restart over the new flows.
            collectJob?.cancel()
            collectJob = null

            subscribeJob?.cancel()
            subscribeJob = null

            // The !! throws when the platform or the agent is absent, and synchronized still
            // releases lock when that happens.
            val nrtsAgent = (NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgentByName("NrtsAgent")!! as NrtsAgent)

            // With no player id, no topic is subscribed, yet isSubscribed still becomes true
            // below.
            if (newPlayerId != null) {
                this@SocialSubscriptionHandlerImpl.currentPlayerId = newPlayerId

                topics.forEach { root ->
                    synchronized(lock) {
                        // Each request carries the topic name and a JSON payload keyed "ucid"; for
                        // example, player "p1" gives {"ucid":"p1"}.
                        topicFlows[root] = nrtsAgent.subscribe(root.createSubscription(newPlayerId))
                    }
                }

                changeTracker.track(topics)
            }

            isSubscribed = true

            collectEvents()

            if (subscribeJob == null) {
                // This job logs each per-topic result the agent emits and keeps running after
                // subscribe returns.
                subscribeJob = this@SocialSubscriptionHandlerImpl.launch {
                    nrtsAgent.results().collect { result ->
                        when (result) {
                            is SubscriptionResult.Success -> Log.d(TAG, "Subscription successful! topic: ${result.topic()}")
                            is SubscriptionResult.Failure -> Log.d(TAG, "Subscription failed topic: ${result.topic()}")
                        }
                    }
                }
            }
            }
        }
    }

    /**
     * subscribe calls this while holding lock, and because monitors are reentrant, the
     * synchronized blocks here don't deadlock. It leaves isSubscribed unchanged, and subscribe
     * resets that flag itself. Only topics still in topicFlows are sent to the agent, so a
     * repeated call sends nothing.
     */
    override fun unsubscribe() {
        Log.d(TAG, "Unsubscribing from topics, currentPlayerId: $currentPlayerId")

        collectJob?.cancel()
        collectJob = null

        val nrtsAgent = (NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgentByName("NrtsAgent")!! as NrtsAgent)
        topics.forEach { topic ->
            synchronized(lock) {
                if (topicFlows.containsKey(topic)) {
                    nrtsAgent.unsubscribe(topic)
                    topicFlows.remove(topic)
                }
            }
        }
        this@SocialSubscriptionHandlerImpl.currentPlayerId = null
    }

    private fun String.createSubscription(profileId: String): SubscriptionRequest {
        val payload = JSONObject()
        payload.put("ucid", profileId)
        return SubscriptionRequest(this, JsonSubscriptionPayload(payload))
    }

    companion object {
        private const val TAG = "nf_socialSubscriptionHandler"
    }
}
