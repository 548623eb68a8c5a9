package com.netflix.mediaclient.android.app

import kotlinx.coroutines.channels.ProducerScope

class MetricListener(
    private val scope: ProducerScope<Boolean>
) : AppStateMonitor.Listener {
    override fun onActive(source: AppStateMonitor) {
        // trySend never suspends the callback; a full or closed channel drops the update.
        scope.trySend(true)
    }

    override fun onInactive(source: AppStateMonitor) {
        scope.trySend(false)
    }
}
