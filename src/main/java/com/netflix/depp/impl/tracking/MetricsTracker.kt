package com.netflix.depp.impl.tracking

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

internal class MetricsTracker(
  private val listState: LazyListState,
  metricSet: Set<VisibilityCondition>,
) : VisibilityTracker {
  /**
   * With no collector, emit returns at once and the key is dropped, though it is already in seen
   * and is never sent again.
   */
  private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
  private val sharedEvents: SharedFlow<Any?> = events.asSharedFlow()
  private val seen = mutableSetOf<Any?>()
  private val snapshot = seen.toSet()

  /**
   * Copied, so later changes to the caller's set do not affect tracking.
   */
  private val metrics = metricSet.toMutableSet()

  override suspend fun track(key: Any?) =
    withContext(Dispatchers.Default) {
      if (key !in seen) {
        // With conditions present, an item only counts while at least one of them holds for the key.
        val visibleItems =
          listState.layoutInfo.visibleItemsInfo.let {
            // No conditions means every visible item counts.
            if (metrics.isEmpty()) {
              it
            } else {
              it.filter { item ->
                metrics.any { metric -> metric.isMet(listState, key) }
              }
            }
          }

        // Each key is emitted at most once, the first time it is seen among the visible items.
        if (visibleItems.any { it.key == key }) {
          seen.add(key)
          events.emit(key)
        }
      }
    }

  override fun trackedKeys(): SharedFlow<Any?> = sharedEvents
}
