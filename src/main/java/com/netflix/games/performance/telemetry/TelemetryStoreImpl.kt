/*
 * Reports whether player attribution is enabled, taking the answer from the SDK config agent.
 * First it logs a ShouldEnablePlayerAttribution event with the cloud-save id, an install method
 * read from the metrics provider, and the SDK type. Every call logs one event, so repeated checks
 * emit repeated events. If the reflective metrics call fails, the exception propagates and both
 * the logging and the config read are skipped.
 */
package com.netflix.games.performance.telemetry

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.netflix.cl.model.event.discrete.game.ShouldEnablePlayerAttribution
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.LogSink
import com.netflix.games.logging.Loggable
import com.netflix.mediaclient.reflection.reflect
import com.netflix.mediaclient.service.MetricsProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.nfgsdk.internal.cloudsave.state.CloudSaveState
import java.lang.reflect.Method

class TelemetryStoreImpl(
    private val sdkConfigAgent: SdkConfigAgent,
    private var metrics: MetricsProvider,
    private val logger: ClLogger,
    private val logSink: LogSink,
    override val tag: String = "TelemetryStoreImpl",
) : Loggable, TelemetryStore {
    override fun isPlayerAttributionEnabled(): Boolean {
        val cloudSaveId = CloudSaveState.instance.id()

        // The install method is read through a reflectively resolved method
        val installMethod = try {
            // Falls back to resolve when lookup returns null, then calls the method with no
            // arguments on metrics. The cast to String? allows a null install method to be logged.
            val method = reflect.lookup(-992296982) ?: reflect.resolve(
                (Color.green(0) + 59825).toChar(),
                TextUtils.getOffsetAfter("", 0) + 44,
                265 - View.MeasureSpec.getSize(0),
                -154259857,
                false,
                "createMetrics",
                arrayOf<Class<*>>()
            )
            (method as Method).invoke(metrics) as String?
        } catch (e: Throwable) {
            // Unwraps the reflective wrapper so callers see the original exception.
            throw e.cause ?: e
        }

        logger.logEvent(
            ShouldEnablePlayerAttribution(
                cloudSaveId,
                installMethod,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
        // The return value comes only from the config agent; the logged event does not affect it.
        return sdkConfigAgent.shouldEnablePlayerAttribution()
    }

    override fun logTag() = tag

    override fun sink() = logSink

    companion object
}
