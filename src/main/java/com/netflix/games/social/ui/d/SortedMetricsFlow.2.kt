/*
 * Wraps a list flow so that each collection forwards every upstream list through
 * SortedMetricsMapper to the downstream collector.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.models.PlayerSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedMetricsFlow(
    private val source: Flow<List<PlayerSummary>>
) : Flow<List<PlayerSummary>> {
    override suspend fun collect(collector: FlowCollector<List<PlayerSummary>>) {
        source.collect(SortedMetricsMapper(collector))
    }
}
