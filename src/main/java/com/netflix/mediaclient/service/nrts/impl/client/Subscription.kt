/*
 * Holds one topic's subscription state; the id and update time stay null until assigned.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.api.NrtsTopic as TopicKind

data class Subscription(
    val topic: TopicKind,
    var subscriptionId: String? = null,
    var updatedAt: Long? = null
)
