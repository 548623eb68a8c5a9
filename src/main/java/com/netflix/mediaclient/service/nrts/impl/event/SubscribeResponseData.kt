package com.netflix.mediaclient.service.nrts.impl.event

import com.netflix.mediaclient.service.nrts.impl.event.Topic as TopicEntry
import kotlinx.serialization.Serializable

/**
 * Data of an NRTS message of type "subscriptionResponse".
 */
@Serializable
data class SubscribeResponseData(
    var category: String, // nrts
    var type: String, // subscriptionResponse
    val operationId: String,
    val topics: List<TopicEntry>
)
