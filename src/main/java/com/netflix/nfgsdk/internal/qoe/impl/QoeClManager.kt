/*
 * Builds the QoE trackers once, at construction, deciding each one by comparing a single random
 * draw with per-tracker percentages from the sampling config. Sampled navigation tracking is
 * registered with a QoeLifecycleDispatcher and relays UI shown and hidden events into it. When
 * navigation is not sampled, a UI visibility listener does that relaying instead. Sampled FPS,
 * CPU, battery and memory specs are bundled into one performance collector registered on the
 * dispatcher.
 */
package com.netflix.nfgsdk.internal.qoe.impl

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycleListener
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.QoeReporter as QoeSamplingConfig
import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationMetrics
import com.netflix.nfgsdk.internal.qoe.api.stats.StatsCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.MetricSpec
import com.netflix.nfgsdk.internal.qoe.impl.performance.PerformanceMetricsManager as GlobalQoeCollector
import com.netflix.nfgsdk.internal.qoe.impl.navigation.NavigationSessionLogger as DefaultNavigationReporter
import com.netflix.nfgsdk.internal.qoe.impl.navigation.NavigationTracker
import com.netflix.nfgsdk.internal.qoe.impl.stats.DefaultStatsCollector

import kotlin.random.Random

/**
 * Creates and integrates QoE trackers. Each tracker is enabled only when this
 * instance falls within the sampling percentage given by the [QoeSamplingConfig].
 */
internal class QoeClManager(
    context: Context,
    platform: NetflixPlatform,
    metrics: QoeSamplingConfig
) : QoeManager {
    companion object : LogTag("QoeClManager")

    /**
     * Drawn once per instance in 1..100, so every isSampled check uses the same number; with a
     * threshold of 30, every tracker whose percentage is 30 or more is enabled, a percentage of 0
     * never enables a tracker and 100 always does.
     */
    private val samplingThreshold = Random.nextInt(100) + 1

    override var statsCollector: StatsCollector? = null
        private set
    override var navigationMetrics: NavigationMetrics? = null
        private set

    /**
     * Lifecycle dispatcher that the trackers are registered with
     */
    private val lifecycleListener: QoeLifecycleListener = QoeLifecycleDispatcher(context)

    private fun isSampled(samplingPercentage: Int): Boolean {
        val isSampled = samplingThreshold <= samplingPercentage
        Log.d(logTag, "threshold($samplingThreshold) <= samplingPercentage($samplingPercentage) || BuildConfig.ENABLE_QOE_CL(false = $isSampled)")
        return isSampled
    }

    /**
     * Property initializers above run before this block, so samplingThreshold and
     * lifecycleListener exist before any isSampled call or registration.
     */
    init {
        // navigation metrics
        if (isSampled(metrics.navigationSamplingPercentage())) {
            // The tracker's two callbacks forward into the dispatcher, and the tracker is also
            // added as one of its listeners.
            navigationMetrics = NavigationTracker(
                DefaultNavigationReporter(),
                { lifecycleListener.onUiShown() },
                { lifecycleListener.onUiHidden() },
            ).also {
                lifecycleListener.addListener(it)
            }
        } else {
            // Still report UI visibility
            UiVisibilityManager.registerUiVisibilityChangeListener(object : UiVisibilityManager.UiVisibilityListener {
                override fun onNetflixUiVisibilityChange(visible: Boolean) {
                    if (visible) {
                        lifecycleListener.onUiShown()
                    } else {
                        lifecycleListener.onUiHidden()
                    }
                }
            })
        }

        // stats collector
        if (isSampled(metrics.statsSamplingPercentage())) {
            statsCollector = DefaultStatsCollector()
        }

        // global collectors
        val types = mutableListOf<MetricSpec>()
        // Each group checks its own percentage against the shared threshold; memory contributes a
        // list of specs, the others one spec each.
        if (isSampled(metrics.fpsSamplingPercentage())) {
            types += GlobalQoeCollector.fpsSpec
        }
        if (isSampled(metrics.cpuSamplingPercentage())) {
            types += GlobalQoeCollector.cpuSpec
        }
        if (isSampled(metrics.batterySamplingPercentage())) {
            types += GlobalQoeCollector.batterySpec
        }
        if (isSampled(metrics.memorySamplingPercentage())) {
            types += GlobalQoeCollector.specList
        }
        // The performance collector is created and registered only when at least one spec was
        // sampled.
        if (types.isNotEmpty()) {
            lifecycleListener.addListener(GlobalQoeCollector(context, platform, true, types))
        }
    }
}
