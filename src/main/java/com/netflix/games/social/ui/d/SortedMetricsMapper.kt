/*
 * Sorts each incoming list with SearchOrder's comparator into a new list and passes that on,
 * leaving the input list untouched.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.social.ui.models.PlayerSummary
import kotlinx.coroutines.flow.FlowCollector

class SortedMetricsMapper(
    private val collector: FlowCollector<List<PlayerSummary>>
) : FlowCollector<List<PlayerSummary>> {
    override suspend fun emit(value: List<PlayerSummary>) {
        val sortedList = value.sortedWith(SearchOrder.comparator())
        collector.emit(sortedList)
    }
}
