/*
 * Acts as the per-collection filter behind MetricsBooleanFlow; downstream emit is awaited inline,
 * so upstream suspends until it returns.
 */
package com.netflix.games.social.ui.e

import kotlinx.coroutines.flow.FlowCollector

// Forwards only true values downstream.
class MetricsFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if(value) {
            downstream.emit(value)
        }
    }
}
