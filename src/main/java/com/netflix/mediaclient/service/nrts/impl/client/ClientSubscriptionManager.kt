/*
 * Tracks the client's subscriptions and the requests sent for them, each request keyed by an
 * operation id of the form "O-n". subscribe records a subscription and at once sends a
 * single-topic request through subscribeCallback. createRequest discards all pending requests and
 * builds one that covers every current subscription, returning its encoded form for the caller to
 * send. onSubscriptionResponse matches a response by id and copies server-assigned ids onto that
 * request's entries by position. Every public method is synchronized on the instance, which guards
 * the shared map and list.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.api.NrtsTopic as SubscriptionTopic
import com.netflix.mediaclient.service.nrts.impl.event.Topic
import java.util.concurrent.atomic.AtomicInteger

/**
 * This class aggregates and sends to server multiple subscriptions in single call
 */
class ClientSubscriptionManager(
    private val subscribeCallback: (String) -> Boolean,
    private val unsubscribeCallback: (String) -> Boolean
) {
    private companion object : LogTag("nf_nrts_client_ClientSubscriptionManager")

    /**
     * Pending requests by operation id. An entry goes when its response arrives or when
     * createRequest clears the map.
     */
    private val requestsById = mutableMapOf<String, SubscriptionMessage>()
    private val subscriptions = mutableListOf<Subscription>()

    /**
     * Starts at 1, so the first operation id is "O-1".
     */
    private val nextId = AtomicInteger(1)

    @Synchronized
    fun onSubscriptionResponse(id: String, subs: List<Topic>) {
        /**
         * Removing first means each pending request is consumed once. A repeated or unknown id is
         * ignored.
         */
        val req = requestsById.remove(id)
        if (req == null) {
            return
        }

        if (req.subscriptionId() != id) return

        /**
         * Pairs by position. For example, 2 response topics for 3 subscriptions update only the
         * first two entries.
         */
        val count = ClientRequestFactory.commonCount(subs, req.topicList())

        for (index in 0 until count) {
            val message =
                "Add subscription, success: ${subs[index].success}, id ${subs[index].subscriptionId}, at $index "
            Log.d(logTag, message)
            // The id is copied whether success is true or false.
            req.topicList()[index].subscriptionId = subs[index].subscriptionId
        }
    }

    @Synchronized
    fun findSubscription(id: String): Subscription? {
        return subscriptions.firstOrNull { it.subscriptionId == id }
    }

    @Synchronized
    fun createRequest(): String? {
        // Responses to requests sent earlier will no longer match and are ignored.
        requestsById.clear()

        // With nothing subscribed, no request is registered and the caller gets null.
        if (subscriptions.size <= 0) return null

        Log.d("nf_nrts", "getSubscriptionRequestForAllSubscribedTopics:${subscriptions.size} , ${subscriptions.toList().joinToString()}")

        // toList takes a snapshot, so later subscribe or unsubscribe calls don't change this
        // request's list.
        val req = SubscriptionMessage("O-${nextId.getAndIncrement()}", subscriptions.toList())
        requestsById[req.subscriptionId()] = req
        return req.encode()
    }

    @Synchronized
    fun subscribe(topic: SubscriptionTopic) {
        // Check if already subscribed
        if (subscriptions.firstOrNull { it.topic == topic } != null) {
            Log.e(logTag, "We are already subscribed to topic $topic. This should NOT happen!")
            return
        }

        val newSub = Subscription(topic)

        subscriptions.add(newSub)

        val req = SubscriptionMessage("O-${nextId.getAndIncrement()}", listOf(newSub))
        // Registered before the callback sends it, so the response can be matched.
        requestsById[req.subscriptionId()] = req

        subscribeCallback(req.encode())
    }

    @Synchronized
    fun unsubscribe(topic: SubscriptionTopic) {
        val existing = subscriptions.filter { it.topic === topic }
        if (existing.isEmpty()) {
            return
        }

        val message = "unsubscribe:: removing ${existing.size} subscriptions of ${topic.name()}."
        Log.d(logTag, message)
        // Only local entries are removed. Pending requests stay in requestsById and no server call
        // is made.
        subscriptions.removeAll(existing)
    }

}
