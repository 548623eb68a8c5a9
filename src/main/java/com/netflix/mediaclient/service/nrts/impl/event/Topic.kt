/*
 * Server response entry per topic; a missing subscriptionId decodes as null.
 */
package com.netflix.mediaclient.service.nrts.impl.event

import kotlinx.serialization.Serializable

@Serializable
data class Topic(
    val success: Boolean,
    val subscriptionId: String? = null
)
