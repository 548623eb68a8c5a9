/*
 * Judges a lazy-list item visible when the fraction of it inside the viewport reaches a threshold.
 */
package com.netflix.depp.impl.b

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max

class VisibilityChecker(private val visibilityPercent: Float = .5f) : VisibilityCondition {

  companion object

  override suspend fun isMet(state: LazyListState, key: Any): Boolean {
    // Items that are not currently laid out count as not visible.
    val item = state.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key } ?: return false

    // Pixels of the item cut off above and below the viewport
    val hiddenTop = (state.layoutInfo.viewportStartOffset - item.offset).coerceAtLeast(0)
    val hiddenBottom =
      (item.offset + item.size - state.layoutInfo.viewportEndOffset).coerceAtLeast(0)

    // For example, an item of size 200 with 50 px cut off at the top gives 1 - 50/200 = 0.75, and
    // 0.75 >= 0.5, so it is visible.
    return 1f - max(0f, (hiddenTop + hiddenBottom).toFloat()) / item.size >= visibilityPercent
  }
}
