/*
 * Counts the users whose status is Available in each list the source emits, and emits one count
 * per list.
 */
package com.netflix.games.social.ui.e

import com.netflix.games.social.ui.models.SocialPlayer as SocialUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Live flow emitting the available user count.
 */
class AvailableCountFlow(
    private val source: Flow<List<SocialUser>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Suspends until the source flow completes or fails.
        source.collect(AvailableCountCollector(collector))
    }
}
