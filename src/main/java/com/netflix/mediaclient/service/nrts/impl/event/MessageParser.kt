/*
 * Turns a raw socket payload into a handler object without running it. The payload is parsed as
 * JSON, must have category "nrts", and its "type" field selects the handler. Subscription
 * responses receive the raw string and data messages receive the parsed object. Malformed JSON
 * goes to the listener and yields null; other categories or types yield null silently.
 */
package com.netflix.mediaclient.service.nrts.impl.event

import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.impl.logging.NrtsListener
import com.netflix.mediaclient.service.nrts.impl.client.TopicManager as SubscriptionManager
import org.json.JSONException
import org.json.JSONObject

class MessageParser(var parser: SubscriptionManager, var listener: NrtsListener) {

    companion object : LogTag("nf_nrts_received_message")

    fun parse(payload: String): ReceivedMessageHandler? {
        return try {
            val json = JSONObject(payload)
            // A missing "category" key gives optString's empty default, so the message falls into
            // the else branch with no error reported.
            if (json.optString("category") == "nrts") {
                val type = json.optString("type")
                when {
                    SubscribeResponseHandler.isSubscriptionResponse(type) -> {
                        // The raw string is passed on because this handler decodes it again with
                        // kotlinx serialization when handle() runs.
                        SubscribeResponseHandler(parser, payload)
                    }

                    SubscriptionMessagesHandler.isMessagesType(type) -> {
                        SubscriptionMessagesHandler(parser, listener, json)
                    }

                    else -> {
                        null
                    }
                }
            } else {
                null
            }
        } catch (e: JSONException) {
            // Only JSON syntax errors are caught here; failures inside a handler's handle() happen
            // later, outside this try.
            listener.onParseError(payload, e)
            null
        }
    }
}
