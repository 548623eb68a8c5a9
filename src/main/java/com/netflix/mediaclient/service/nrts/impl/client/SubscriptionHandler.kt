package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.api.NrtsTopic

/** The session that carries the subscriptions to the server: started once, topics added and removed. */
interface SubscriptionHandler {
    fun onStart()
    fun addTopic(topic: NrtsTopic)
    fun removeTopic(topic: NrtsTopic)
    fun isReady(): Boolean
    fun isOpen(): Boolean
}
