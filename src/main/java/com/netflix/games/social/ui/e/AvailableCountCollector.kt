package com.netflix.games.social.ui.e

import com.netflix.games.social.ui.models.SocialStatus as PresenceStatus
import com.netflix.games.social.ui.models.SocialPlayer as SocialUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that counts the Available users of a live list and emits the count.
 */
class AvailableCountCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<List<SocialUser>> {
    override suspend fun emit(value: List<SocialUser>) {
        var count = 0
        // Only PresenceStatus.Available is counted, so an empty list emits 0. Every list emits,
        // even when the count repeats.
        value.forEach { if (it.status == PresenceStatus.Available) count++ }
        collector.emit(count)
    }
}
