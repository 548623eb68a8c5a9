/*
 * Tracks when a composable becomes visible. While its key is in composition, a coroutine collects
 * the metric source's visible keys and calls back on a match, and each layout position change asks
 * the source to check that key again.
 */
package com.netflix.depp.impl.b

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun <T> launchCollector(scope: CoroutineScope, metric: MetricSource, key: T, onVisible: (T) -> Unit, disposableScope: DisposableEffectScope): DisposableEffectResult =
    JobDisposer(
        scope.launch { metric.visibleKeys().collect(VisibilityEmitter(key, onVisible)) }
    )

/**
 * The check runs only if the node is still attached when the coroutine starts.
 */
private fun <T : Any> launchDiff(scope: CoroutineScope, metric: MetricSource, key: T, coordinates: LayoutCoordinates) {
    scope.launch {
        with(coordinates) {
            if (isAttached) {
                metric.checkVisibility(key)
            }
        }
    }
}

fun <T : Any> Modifier.trackVisibility(key: T, metric: MetricSource, onVisible: (T) -> Unit) =
    composed {
        val coroutineScope = rememberCoroutineScope()
        // Keyed on key, so a new key cancels the old collector and starts another.
        DisposableEffect(key) {
            launchCollector(coroutineScope, metric, key, onVisible, this)
        }
        onGloballyPositioned {
            launchDiff(coroutineScope, metric, key, it)
        }
    }

@Composable
fun rememberVisibilityMetricSource(state: LazyListState): MetricSource {
    val visibilityChecker = setOf(VisibilityChecker())
    // With no keys, remember keeps the source made in the first composition, along with that first
    // state and checker set.
    return remember {
        LazyListMetricSource(state, visibilityChecker)
    }
}
