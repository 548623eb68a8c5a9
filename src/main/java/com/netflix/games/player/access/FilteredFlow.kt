/*
 * Wraps an upstream flow of access results so that every collection routes values through
 * FilteringCollector, which drops any NOT_READY result.
 */
package com.netflix.games.player.access

import kotlinx.coroutines.flow.Flow
import com.netflix.games.player.access.AccessCheckResult as PlayerAccessResult
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    private val upstream: Flow<PlayerAccessResult>
) : Flow<PlayerAccessResult> {

    override suspend fun collect(collector: FlowCollector<PlayerAccessResult>) {
        upstream.collect(FilteringCollector(collector))
    }
}
