package com.netflix.mediaclient.service.nrts.subscription

import com.netflix.mediaclient.service.nrts.api.NrtsMessage
import com.netflix.mediaclient.service.nrts.api.NrtsTopic

/** What the NRTS session reports to the subscriptions: messages, each topic's result, the socket's state. */
interface SubscriptionApi {
    fun onMessage(event: NrtsMessage)
    fun onConnectionChanged(topic: NrtsTopic, hasConnection: Boolean)
    fun onValidityChanged(valid: Boolean)
}
