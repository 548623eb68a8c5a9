/*
 * Serializable request body: an operation id and the topic entries it covers.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.impl.client.Topic as TopicEntry
import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val operationId: String,
    val topics: MutableList<TopicEntry>
)
