/*
 * Turns a parsed "data" message into a batch of topic events. Each entry is matched to a known
 * subscription by its id. It is then reported to the listener one at a time and stamped with its
 * update time. The whole list is delivered to the subscription manager in one onTopics call.
 * Unknown ids are logged and reported but add no event, and a missing "messages" array skips
 * delivery entirely.
 */
package com.netflix.mediaclient.service.nrts.impl.event

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.impl.logging.NrtsErrorMetrics
import com.netflix.mediaclient.service.nrts.impl.logging.NrtsListener
import com.netflix.mediaclient.service.nrts.impl.client.TopicManager as SubscriptionManager
import com.netflix.mediaclient.service.nrts.api.NrtsData
import com.netflix.mediaclient.service.nrts.api.NrtsMessage as NrtsEvent
import org.json.JSONObject

/**
 * Handles NRTS broadcast messages of type "data".
 *
 * Message format:
 * {
 *     "category": "nrts",
 *     "type": "data",
 *     "messages": [
 *         {
 *             "subscriptionId": "...",
 *             "payload": {
 *                 ...
 *                 "updatedAt": 1000,
 *                 "isTerminating": false
 *             }
 *         }
 *     ]
 * }
 */
class SubscriptionMessagesHandler(
    private val parser: SubscriptionManager,
    private val listener: NrtsListener,
    private val json: JSONObject
) : ReceivedMessageHandler {

    private val messageType = "data"

    override fun type(): String {
        return messageType
    }

    override fun handle() {
        // optJSONArray yields null both when "messages" is absent and when it is not an array;
        // both cases take the missing-messages branch.
        val messages = json.optJSONArray("messages")

        val events = mutableListOf<NrtsEvent>()
        if (messages != null) {
            for (i in 0 until messages.length()) {
                // getJSONObject and getString throw if an entry lacks "payload" or
                // "subscriptionId". That aborts the loop, so onTopics is not called for any entry
                // of the batch.
                val message = messages.getJSONObject(i)
                val subscriptionId = message.getString("subscriptionId")
                val payload = message.getJSONObject("payload")
                // A payload without "updatedAt" is stamped 0.
                val updatedAt = payload.optLong("updatedAt", 0L)
                val isTerminating = payload.optBoolean("isTerminating", false)

                val subscription = parser.findTopic(subscriptionId)

                if (subscription != null) {
                    val data = NrtsData(payload)
                    val event = NrtsEvent.TopicData(subscriptionId, updatedAt, data, subscription.topic)
                    listener.onEvent(event)
                    // The subscription's stored time is updated per message, before the batch
                    // reaches onTopics.
                    subscription.updatedAt = event.updatedAt()
                    events.add(event)

                    // A terminating message adds EndOfTopic right after its data event. For
                    // example, [a terminating, b] yields [TopicData(a), EndOfTopic(a),
                    // TopicData(b)].
                    if (isTerminating) {
                        events.add(NrtsEvent.EndOfTopic(subscription.topic))
                    }
                } else {
                    Log.error(logTag, "We can not found subscription for event $subscriptionId!")
                    // This is called on the metrics object directly, not through listener, so it
                    // reports whatever listener was injected.
                    NrtsErrorMetrics.onUnmappedSubscription(subscriptionId)
                }
            }
            // Runs once per array, even with an empty list when the array is empty or no id was
            // found.
            parser.onTopics(events)
        } else {
            Log.error(logTag, "Messages are missing from JSON")
            listener.onMissingMessages(json.toString())
        }
    }

    companion object : LogTag("nf_nrts_SubscribeResponse_handler") {
        fun isMessagesType(type: String): Boolean {
            return type == "data"
        }
    }
}
