/*
 * Telemetry entry point: it sends event logging to TelemetryLogger and gets the attribution answer
 * from TelemetryStore. The callback variant runs on the class's own coroutine scope, which uses
 * the IO dispatcher by default. It checks the local feature gate first and the remote gate second,
 * and asks the store only when both are open.
 */
package com.netflix.games.performance.telemetry

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.gate.FeatureGate
import com.netflix.games.gate.RemoteFeatureGate
import com.netflix.games.logging.LogSink
import com.netflix.games.logging.Loggable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class TelemetryClientImpl(
    private val featureGate: FeatureGate,
    private val remoteGate: RemoteFeatureGate,
    private val logger: TelemetryLogger,
    private val store: TelemetryStore,
    private val logSink: LogSink,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
    override val tag: String = "TelemetryClientImpl",
) : Loggable, TelemetryApi, TelemetryExtendedApi, CoroutineScope {

    override fun logTag() = tag

    override fun sink() = logSink

    override fun logEvent(event: InGameEvent) {
        logger.log(event)
    }

    override fun sendCLEvent(metricName: String, metricData: String) {
        logger.send(metricName, metricData)
    }

    override fun shouldEnablePlayerAttribution(cb: Callback<Boolean>) {
        // Returns at once; the callback runs later on the coroutine's dispatcher thread, not on
        // the caller's thread.
        launch {
            // Attribution is only reported as enabled when both gates are open
            val eventAttributionResult = if (!featureGate.isOpen()) {
                NetflixResult.withData(false)
            } else if (!remoteGate.isEnabled()) {
                NetflixResult.withData(false)
            } else {
                // Reached only when both gates are open, so the store is queried only in this
                // case.
                NetflixResult.withData(shouldEnablePlayerAttribution())
            }

            cb.onResult(eventAttributionResult)
        }
    }

    /**
     * The synchronous form skips both gates and blocks the calling thread for the store query.
     */
    override fun shouldEnablePlayerAttribution() = store.isPlayerAttributionEnabled()

    companion object
}
