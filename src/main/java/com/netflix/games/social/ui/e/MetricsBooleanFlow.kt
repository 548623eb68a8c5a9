/*
 * Wraps a Boolean flow so that each collection goes through MetricsFlowCollector, which lets only
 * true values reach the collector.
 */
package com.netflix.games.social.ui.e

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MetricsBooleanFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MetricsFlowCollector(collector))
    }
}
