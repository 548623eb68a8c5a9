package com.netflix.mediaclient.service.nrts.impl.client

/**
 * Pairs a subscription id with its topics. The request is built once, at construction, and
 * encode() turns it into a JSON string each time it is called.
 */
class SubscriptionMessage(private val subscriptionId: String, private val topics: List<Subscription>) {

    private val request: SubscriptionRequest = ClientRequestFactory.buildRequest(subscriptionId, topics)

    fun topicList(): List<Subscription> {
        return topics
    }

    fun subscriptionId(): String {
        return subscriptionId
    }

    fun encode(): String {
        val request = request
        // Encoding uses the shared settings from JsonSettings with the request's generated
        // serializer.
        val s = JsonSettings.json()
        return s.encodeToString(SubscriptionRequest.serializer(), request)
    }
}
