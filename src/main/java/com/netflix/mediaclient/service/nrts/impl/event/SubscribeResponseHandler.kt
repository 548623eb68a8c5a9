/*
 * Decodes a subscription response into SubscribeResponseData and passes it to the subscription
 * manager's onUpdate. Decoding waits until handle() is called, not construction.
 */
package com.netflix.mediaclient.service.nrts.impl.event

import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.impl.client.TopicManager as SubscriptionManager
import kotlinx.serialization.json.Json

class SubscribeResponseHandler(private val parser: SubscriptionManager, private val payload: String) :
    ReceivedMessageHandler {

    private val messageType = "subscriptionResponse"

    override fun type(): String {
        return messageType
    }

    override fun handle() {
        // Json.Default rejects unknown keys, so any field absent from SubscribeResponseData makes
        // this throw to handle()'s caller.
        val data = Json.Default.decodeFromString<SubscribeResponseData>(payload)
        parser.onUpdate(data)
    }

    companion object : LogTag("nf_nrts_SubscribeResponse_handler") {

        fun isSubscriptionResponse(type: String): Boolean {
            return type == "subscriptionResponse"
        }
    }
}
