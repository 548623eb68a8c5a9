package com.netflix.depp.impl.e

import com.apollographql.apollo.api.Fragment
import com.netflix.depp.api.DataModel
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventDispatcher

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the end-of-list item counts and sends a scroll-to-end event
 * when a section of [source] still has items left to load.
 */
internal class ScrollEndEmitter(
    private val source: DataModel<Fragment.Data>,
    private val metrics: UiEventDispatcher
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // The check runs against the data at emit time, so an event goes out only while some
        // section still has items to load.
        if (findSectionWithMore(source.data()) != null) {
            metrics.handler().invoke(
                UiEvent(
                    source,
                    UiEvent.Type.ScrollToEnd
                )
            )
        }
    }
}
