package com.netflix.games.social.ui.e

import com.netflix.games.social.ui.models.SocialPlayer as SocialUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps a live list to its size.
 */
class SizeCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<List<SocialUser>> {
    override suspend fun emit(value: List<SocialUser>) {
        // This emits for every list, so an unchanged size is emitted again.
        collector.emit(value.size)
    }
}
