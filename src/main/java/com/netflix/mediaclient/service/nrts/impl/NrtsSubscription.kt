package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.nrts.api.NrtsMessage
import com.netflix.mediaclient.service.nrts.api.NrtsTopic
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Data class for an NRTS subscription.
 */
data class NrtsSubscription(
    val topic: NrtsTopic,
    val flow: MutableSharedFlow<NrtsMessage>,
    val countJob: Job
)
