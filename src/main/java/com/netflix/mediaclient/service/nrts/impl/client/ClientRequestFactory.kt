/*
 * Turns a list of subscriptions into a serializable request. buildRequest wraps one topic entry
 * per subscription in a Payload under the given operation id. Each entry holds the topic name, its
 * parameters converted to a kotlinx JsonElement, and the subscription's updatedAt. commonCount is
 * a separate helper that pairs response topics with a pending request's subscriptions by position.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.impl.NrtsParametersJsonImpl as JsonTopicArgs
import com.netflix.mediaclient.service.nrts.impl.NrtsParametersStringImpl as PrimitiveTopicArgs
import com.netflix.mediaclient.service.nrts.impl.client.SubscriptionRequest as ClientRequest
import com.netflix.mediaclient.service.nrts.impl.client.Topic as TopicEntry
import com.netflix.mediaclient.service.nrts.impl.event.Topic
import com.netflix.mediaclient.service.nrts.impl.logging.NrtsErrorMetrics as JsonConversion
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject

object ClientRequestFactory : LogTag("nf_nrts_client") {
    /**
     * Copies only String, Boolean and Number values into a flat JsonObject. Any other value, such
     * as a nested object or array, is passed to onUnexpectedValue and left out of the result.
     */
    private fun toJsonElement(obj: JSONObject): JsonElement {
        val content = mutableMapOf<String, JsonElement>()
        obj.keys().forEach { name ->
            when (val value = obj.get(name)) {
                is String -> {
                    content[name] = JsonPrimitive(value)
                }
                is Boolean -> {
                    content[name] = JsonPrimitive(value)
                }
                is Number -> {
                    content[name] = JsonPrimitive(value)
                }
                else -> {
                    JsonConversion.onUnexpectedValue(name, value)
                }
            }
        }
        return JsonObject(content)
    }

    /**
     * Returns the smaller of the two sizes, so index loops stay within both lists. For example, 3
     * topics and 5 subscriptions give 3.
     */
    fun commonCount(first: List<Topic>, second: List<Subscription>): Int = if (first.size == second.size) {
        first.size
    } else if (first.size > second.size) {
        second.size
    } else {
        first.size
    }

    /**
     * Only the two parameter implementations are accepted. Any other type throws
     * IllegalArgumentException, and the whole request then fails.
     */
    private fun toTopicEntries(subs: List<Subscription>): MutableList<TopicEntry> = subs.map {
        val payload = it.topic.name()
        val boxedJson = when (val json = it.topic.parameters()) {
            is JsonTopicArgs -> toJsonElement(json.json)
            is PrimitiveTopicArgs -> JsonPrimitive(json.valueAsString)
            else -> throw IllegalArgumentException("Not supported implementation ${json.javaClass.name}")
        }
        val timeStamp = it.updatedAt

        TopicEntry(payload, boxedJson, timeStamp)
    }.toMutableList()

    fun buildRequest(id: String, subs: List<Subscription>): ClientRequest {
        return ClientRequest(Payload(operationId = id, topics = toTopicEntries(subs)))
    }
}
