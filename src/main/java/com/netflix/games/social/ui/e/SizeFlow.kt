/*
 * Maps each list the source emits to its size, emitting one count per list through SizeCollector.
 */
package com.netflix.games.social.ui.e

import com.netflix.games.social.ui.models.SocialPlayer as SocialUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Live flow emitting the total list size.
 */
class SizeFlow(
    private val source: Flow<List<SocialUser>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SizeCollector(collector))
    }
}
