/*
 * Forwards app visibility callbacks into a producer channel, sending true for foreground and false
 * for background.
 */
package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.android.app.AppStateTracker as AppStateMonitor
import kotlinx.coroutines.channels.ProducerScope

class MetricListener(
    private val scope: ProducerScope<Boolean>
) : AppStateMonitor.AppVisibilityListener {
    override fun onAppForeground(source: AppStateMonitor) {
        // trySend never suspends, so a value is dropped if the channel is closed or full.
        scope.trySend(true)
    }

    override fun onAppBackground(source: AppStateMonitor) {
        scope.trySend(false)
    }
}
