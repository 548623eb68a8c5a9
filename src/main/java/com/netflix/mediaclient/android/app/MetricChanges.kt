/*
 * Turns app foreground and background callbacks into a Flow of Booleans, with true meaning
 * foreground, registering one listener per collector.
 */
package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.android.app.AppStateTracker as AppStateMonitor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun AppStateMonitor.metricChanges(): Flow<Boolean> {
    return callbackFlow {
        val metricListener = MetricListener(this)

        addAppVisibilityListener(metricListener)
        // Unregisters the listener once the collector cancels or the channel closes.
        awaitClose {
            removeAppVisibilityListener(metricListener)
        }
    }
}
