package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.android.app.AppLifecycleTracker as AppStateMonitor
import kotlinx.coroutines.channels.ProducerScope

class MetricListener(
    private val scope: ProducerScope<Boolean>
) : AppStateMonitor.Listener {
    override fun onForeground(source: AppStateMonitor?) {
        // trySend never suspends the callback; a full or closed channel drops the update.
        scope.trySend(true)
    }

    override fun onBackground(source: AppStateMonitor?) {
        scope.trySend(false)
    }
}
