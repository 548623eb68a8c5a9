/*
 * Keeps one message flow per topic, keyed by the topic's hash code, and asks the handler to add or
 * remove a topic as collectors of that flow appear and disappear. Messages passed to onMessage are
 * routed into the matching topic flow. Connection changes become Success or Failure on events, and
 * validity changes become Open or Close on validity. Each emission runs in a coroutine launched in
 * the given scope. subscribe, unsubscribe and cancelSubscriptions lock on the manager, so the map
 * and the handler calls change together.
 */
package com.netflix.mediaclient.service.nrts.subscription

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.api.ConnectionState as ValidityEvent
import com.netflix.mediaclient.service.nrts.api.NrtsMessage as Message
import com.netflix.mediaclient.service.nrts.api.NrtsTopic as Topic
import com.netflix.mediaclient.service.nrts.api.TopicResult as Event
import com.netflix.mediaclient.service.nrts.core.NrtsConfig as SubscriptionConfig
import com.netflix.mediaclient.service.nrts.impl.ConnectionProvider as SubscriptionSource
import com.netflix.mediaclient.service.nrts.impl.NrtsSubscription as TopicSubscription
import com.netflix.mediaclient.service.nrts.impl.client.NrtsSession as SubscriptionHandlerImpl
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionHandler
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Manages topic subscriptions
 *
 * @constructor
 *
 * @param source implementation of the subscription source
 * @param config configuration passed on to the subscription handler
 * @param scope coroutine scope
 *
 * @property events connection events of the subscribed topics
 * @property validity [ValidityEvent] events
 */
class SubscriptionManager(
    source: SubscriptionSource,
    private val config: SubscriptionConfig,
    private val scope: CoroutineScope
) : SubscriptionApi {
    /**
     * Created before topics and the flows are initialized, and it is given this manager; a call
     * back into the manager during construction would find those fields still null.
     */
    private val handler: SubscriptionHandler = SubscriptionHandlerImpl(source, config, this)
    /**
     * Two topics with equal hash codes share one entry and one flow.
     */
    private val topics = ConcurrentHashMap<Int, TopicSubscription>()
    /**
     * Has no replay and no buffer, so emit suspends until every current collector takes the event,
     * and an event emitted with no collectors is lost.
     */
    private val eventsFlow = MutableSharedFlow<Event>()

    /**
     * Connection events of the subscribed topics
     */
    @JvmField
    val events: SharedFlow<Event> = eventsFlow
    private val validityFlow = MutableSharedFlow<ValidityEvent>()

    /**
     * Validity changes reported to this manager
     */
    @JvmField
    val validity: SharedFlow<ValidityEvent> = validityFlow

    /**
     * Starts the subscription handler
     */
    fun start() {
        handler.onStart()
    }

    /**
     * The map entry is removed and the watcher job is cancelled before the handler drops the
     * topic, so the watcher cannot add the topic again. The lock is reentrant, so
     * cancelSubscriptions can call this.
     */
    private fun unsubscribe(topic: Topic) = synchronized(this) {
        topics.remove(topic.hashCode())?.let { subscription ->
            subscription.countJob.cancel()
        }
        handler.removeTopic(topic)
    }

    /**
     * Cancel current subscriptions for the specific group and reset them
     *
     * @param group expected group name
     */
    fun cancelSubscriptions(group: String) = synchronized(this) {
        // Iterating the concurrent map's values tolerates the removals that unsubscribe makes
        // during the loop.
        topics.values.forEach { subscription ->
            if (subscription.topic.name() == group) {
                unsubscribe(subscription.topic)
            }
        }
    }

    override fun onMessage(event: Message) {
        // The buffer of one with DROP_OLDEST keeps emit from suspending, so a slow collector may
        // miss older messages.
        topics[event.topic().hashCode()]?.let { subscription ->
            scope.launch {
                subscription.flow.emit(event)
                // Dropping the entry after the end marker is delivered lets a later subscribe
                // build a fresh flow.
                if (event is Message.EndOfTopic) {
                    unsubscribe(event.topic())
                }
            }
        } ?: run {
            val message = "Did not find subscription for event received for topic ${event.topic()}"
            Log.w(logTag, message)
        }
    }

    override fun onConnectionChanged(topic: Topic, hasConnection: Boolean) {
        scope.launch {
            val event: Event = if (hasConnection) {
                Event.Success(topic.name())
            } else {
                // Carries a fixed reason, because only a boolean is reported.
                Event.Failure(topic.name(), "unknown")
            }
            eventsFlow.emit(event)
        }
    }

    override fun onValidityChanged(valid: Boolean) {
        scope.launch {
            val metric: ValidityEvent = if (valid) ValidityEvent.Open() else ValidityEvent.Close()
            validityFlow.emit(metric)
        }
    }

    /**
     * Subscribe for events on the specific topic
     *
     * @param topic specified topic
     *
     * @return Flow which emits [Message] events
     */
    fun subscribe(topic: Topic): Flow<Message> = synchronized(this) {
        // An existing subscription is shared, so its watcher job and handler registration stay as
        // they are.
        val previous = topics[topic.hashCode()]
        if (previous != null) {
            Log.d(logTag, "subscribe: subscription exist topic: $topic, just return shared flow")
            previous.flow.asSharedFlow()
        } else {
            val subscriptions = MutableSharedFlow<Message>(
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
            // Follows whether the shared flow has collectors, starting with the first one
            val job = subscriptions
                .subscriptionCount
                .map { count -> count > 0 }
                .dropWhile { value -> value.not() }
                .distinctUntilChanged()
                .onEach { isSubscribed ->
                    if (isSubscribed.not() && handler.isReady()) {
                        // For collector counts 0,1,2,0 the mapped values are
                        // false,true,true,false. dropWhile removes the leading false and
                        // distinctUntilChanged leaves true,false, so the topic is added once and
                        // then removed once.
                        handler.removeTopic(topic)
                    } else if (isSubscribed) {
                        handler.addTopic(topic)
                    }
                }
                .launchIn(scope)
            val subscription = TopicSubscription(topic, subscriptions, job)
            // Stored after the watcher is launched; the lock keeps a concurrent subscribe from
            // seeing the topic as absent.
            topics[topic.hashCode()] = subscription
            subscription.flow.asSharedFlow()
        }
    }

    private companion object : LogTag("nf_nrts_SubscriptionManager")
}
