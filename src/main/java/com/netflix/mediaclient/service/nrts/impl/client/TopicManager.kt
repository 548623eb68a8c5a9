package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.api.NrtsMessage
import com.netflix.mediaclient.service.nrts.impl.event.SubscribeResponseData

/** What the received-message handlers hand on: a subscribe response, a subscription by id, the topics' messages. */
interface TopicManager {
    fun onUpdate(message: SubscribeResponseData)
    fun findTopic(topic: String): Subscription?
    fun onTopics(list: List<NrtsMessage>)
}
