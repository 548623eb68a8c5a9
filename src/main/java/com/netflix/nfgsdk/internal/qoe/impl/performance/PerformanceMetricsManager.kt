/*
 * Runs a set of device performance collectors built from a list of MetricSpec entries and turns
 * their data into logged performance traces. App visibility changes, navigation-level sessions and
 * the start/stop calls decide which collectors run. When a navigation level starts or ends, a
 * capture is posted to the handler from compositeMetrics. That capture gathers collector data into
 * one trace and logs the event only when the trace lasts over one second. The fields
 * metricsRequested, enabled, currentNavigationLevel, lastCaptureTime and latestTraceId are shared
 * by these paths, and no collector starts until start() sets metricsRequested.
 */
package com.netflix.nfgsdk.internal.qoe.impl.performance

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.context.PerformanceTrace
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.cl.model.event.discrete.SystemPerformanceTraceReported
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.cl.util.SessionListener
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.android.app.AppStateTracker as AppStateMonitor
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycleListener.ActivityListener as ActivityLifecycleObserver
import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType as MetricType
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricsManager
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider as SimpleMetrics
import com.netflix.nfgsdk.internal.qoe.impl.monitor.histogram.HistogramSource as HistogramProvider
import com.netflix.nfgsdk.internal.qoe.performance.capture.PerformanceCapture as Metrics
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.BatteryMetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.CpuMetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.FpsMetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.MetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.ProcessMemoryMetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.RuntimeMemoryMetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.SystemMemoryMetricCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture.PeriodicCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture.SnapshotCollector
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture.TraceMarker
import org.json.JSONObject
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * The enabled flag is cleared when the app goes to the background and set again only when a
 * NavigationLevel session starts. Every collector receives the same compositeMetrics instance.
 */
class PerformanceMetricsManager(
    private val context: Context,
    private val platform: NetflixPlatform,
    private var enabled: Boolean,
    private val specs: List<MetricSpec>,
    private val compositeMetrics: SimpleMetrics = Metrics()
) : MetricsManager,
    ActivityLifecycleObserver {

    /**
     * Maps each view to the metric types whose spec lists that view. It is declared before
     * metricsByType because the fold below fills it while it builds the collector map, so it must
     * already exist at that point.
     */
    private val viewMetrics =
        mutableMapOf<AppView, MutableList<MetricType>>()

    /**
     * Builds one collector per metric type, in spec order, with a capacity of at least 16. If two
     * specs share a type, the later collector replaces the earlier one, but viewMetrics keeps both
     * entries.
     */
    private val metricsByType = specs
        .fold(LinkedHashMap<MetricType, MetricCollector>(specs.size.coerceAtLeast(16))) { acc, spec ->
            spec.views.forEach { view ->
                val metric = spec.metricType
                viewMetrics.getOrPut(view) { mutableListOf() }.add(metric)
            }

            // The when covers every MetricType, so each spec yields a pair of its type and a new
            // collector. The FPS, Battery, SystemMemory and ProcessMemory collectors also take the
            // Android context.
            val metricsItemObserver = when (spec.metricType) {
                MetricType.FPS -> {
                    MetricType.FPS to FpsMetricCollector(
                        context,
                        compositeMetrics,
                        spec.intervalMs,
                        spec.options
                    )
                }
                MetricType.CPU -> {
                    MetricType.CPU to CpuMetricCollector(
                        compositeMetrics,
                        spec.intervalMs,
                        spec.options
                    )
                }
                MetricType.Battery -> {
                    MetricType.Battery to BatteryMetricCollector(
                        context,
                        compositeMetrics,
                        spec.intervalMs,
                        spec.options
                    )
                }
                MetricType.SystemMemory -> {
                    MetricType.SystemMemory to SystemMemoryMetricCollector(
                        context,
                        compositeMetrics,
                        spec.intervalMs,
                        spec.options
                    )
                }
                MetricType.RuntimeMemory -> {
                    MetricType.RuntimeMemory to RuntimeMemoryMetricCollector(
                        compositeMetrics,
                        spec.intervalMs,
                        spec.options
                    )
                }
                MetricType.ProcessMemory -> {
                    MetricType.ProcessMemory to ProcessMemoryMetricCollector(
                        context,
                        compositeMetrics,
                        spec.intervalMs,
                        spec.options
                    )
                }
            }

            acc[metricsItemObserver.first] = metricsItemObserver.second
            acc
        }

    /**
     * Set by start() and cleared by stop(). While it is false, onPause returns early and
     * updateViews starts nothing.
     */
    private var metricsRequested: Boolean = false
    /**
     * Start time in nanoseconds of the current trace window, reset by startNewTrace. captureAndLog
     * compares against it to drop captures taken within one second.
     */
    private var lastCaptureTime: Long = Clock.source.nanoTime()
    /**
     * Id of the PerformanceTrace context that was last added to Logger, so that it can be removed
     * before the next one is added.
     */
    private var latestTraceId: Long? = null
    private val performanceCollector: PerformanceCollector =
        PerformanceCollector()
    private var currentNavigationLevel: NavigationLevel? = null
    /**
     * Metric types in this set are skipped by onPause, and updateViews treats them as bound to
     * every view.
     */
    private val trackedViews = HashSet<MetricType>()

    /**
     * Only NavigationLevel sessions are handled; any other kind of session is ignored.
     */
    private val sessionListener = object : SessionListener {
        // Posts a capture for the ended level with the enabled flag as it is now. It then reads
        // the level that is current afterwards and adjusts collectors for that level's view.
        override fun onEndSession(session: Session, endReason: SessionEnded) {
            if (session is NavigationLevel) {
                endCapture(session, enabled)
                currentNavigationLevel = NavigationLevelCollector.getCurrentNavigationLevel()
                updateViews(session.view, currentNavigationLevel?.view)
            }
        }

        // If no level is known yet, the new session stands in as the previous one, so its own
        // capture is posted.
        override fun onStartSession(session: Session) {
            if (session is NavigationLevel) {
                if (currentNavigationLevel == null) {
                    currentNavigationLevel = session
                }
                endCapture(currentNavigationLevel, enabled)

                // Coming back from the background: onPause restarts the collectors without
                // starting a trace, because enabled is still false at that moment. After that,
                // enabled is set to true.
                if (!enabled) {
                    onPause()
                    enabled = true
                }
                // The second argument, the view now entered, is the one whose bound collectors
                // updateViews stops or starts.
                updateViews(currentNavigationLevel?.view, session.view)
                currentNavigationLevel = session
            }
        }
    }

    /**
     * Does nothing unless one of the views has metrics or trackedViews is not empty. Example: with
     * FPS bound to view A, entering A stops a running FPS collector. Entering view B starts FPS
     * again if metrics were requested and the app is enabled.
     */
    private fun updateViews(
        currentView: AppView?,
        oldView: AppView?
    ) {
        if (viewMetrics.containsKey(currentView) ||
            viewMetrics.containsKey(oldView) ||
            trackedViews.isNotEmpty()
        ) {
            oldView?.let {
                metricsByType.forEach { (_, observer) ->

                    if (observer.isRunning() &&
                        (viewMetrics[it]?.contains(observer.metricType) == true ||
                            trackedViews.contains(observer.metricType))
                    ) {
                        observer.stop()
                    }

                    // This check runs after any stop above, but a collector bound to the view
                    // fails the second clause anyway, so it is never restarted here.
                    if (metricsRequested && enabled && !(observer.isRunning()) &&
                        !(viewMetrics[it]?.contains(observer.metricType) == true ||
                            trackedViews.contains(observer.metricType))
                    ) {
                        observer.start()
                    }
                }
            }
        }
    }

    /**
     * Going to the background clears enabled and stops every collector. Coming to the foreground
     * only restarts the collectors; enabled stays false.
     */
    private val viewListener = object : AppStateMonitor.AppVisibilityListener {
        override fun onAppBackground(monitor: AppStateMonitor?) {
            enabled = false
            onCapture()
        }

        override fun onAppForeground(monitor: AppStateMonitor?) {
            onPause()
        }
    }

    init {
        // Registers for app visibility changes and for Logger session events, then sets the
        // starting navigation level from NavigationLevelCollector.
        platform.getAgentRepository().getAppLifecycleState().addAppVisibilityListener(viewListener)
        NavigationLevelCollector.initListener()
        Logger.addSessionListeners(sessionListener)
        if (currentNavigationLevel == null) {
            currentNavigationLevel = NavigationLevelCollector.getCurrentNavigationLevel()
        }
    }

    /**
     * Starts every collector that is not in trackedViews, whatever viewMetrics says for the
     * current view. A new trace window opens only while enabled is true.
     */
    fun onPause() {
        if (!metricsRequested) {
            return
        }
        if (enabled) {
            startNewTrace()
        }
        metricsByType.forEach { (_, observer) ->
            if (!trackedViews.contains(observer.metricType)) {
                observer.start()
            }
        }
    }

    /**
     * Stops every collector without capturing or resetting its data.
     */
    fun onCapture() {
        metricsByType.forEach { (_, observer) ->
            observer.stop()
        }
    }

    /**
     * The flag must be set before the call, or onPause returns at once.
     */
    override fun start() {
        metricsRequested = true
        onPause()
    }

    /**
     * Clearing the flag first keeps later calls to onPause and updateViews from restarting
     * collectors.
     */
    override fun stop() {
        metricsRequested = false
        onCapture()
    }

    /**
     * The resumed value is taken now, but captureAndLog runs later on the handler that
     * compositeMetrics supplies.
     */
    private fun endCapture(nav: NavigationLevel?, resumed: Boolean) {
        compositeMetrics.getHandler().post { captureAndLog(nav, resumed) }
    }

    /**
     * Example: if a capture arrives 400,000,000 ns after the trace began, this is below
     * ONE_SECOND_NANOS. The data is discarded, no event is logged and a new window starts.
     */
    private fun captureAndLog(nav: NavigationLevel?, resumed: Boolean) {
        val captureCollector = performanceCollector
        // Skipped under Robolectric.
        if (!TextUtils.equals("robolectric", Build.FINGERPRINT)) {
            TraceMarker.mark("PerformanceCapture")
        }
        // Limit to once per second.
        var payloadAdded = false
        val dt = Clock.source.nanoTime() - lastCaptureTime

        if (dt < ONE_SECOND_NANOS) {
            resetCollectors()
        } else {
            val jsonData = JSONObject()
            for ((_, observer) in metricsByType) {
                // In the background, every collector captures. In the foreground, only
                // SnapshotCollector instances capture here.
                if (!resumed ||
                    observer is SnapshotCollector
                ) {
                    observer.capture()
                }
                if (observer.hasData()) {
                    // Summary and histogram entries with null values are skipped.
                    for ((key, value) in observer.getSummaryStatistics()) {
                        if (value != null) {
                            captureCollector.addSummary(
                                "performanceCapture", key, value
                            )
                        }
                    }
                    if (observer is HistogramProvider) {
                        for ((key, value) in observer.getHistograms()) {
                            if (value != null) {
                                captureCollector.addHistogram(
                                    "performanceCapture", key, value
                                )
                            }
                        }
                    }
                    // Extra data from all collectors is merged into one JSON object, so a key
                    // repeated in a later collector overwrites the earlier value.
                    val metrics = observer.getExtraData()
                    if (metrics != null) {
                        val keys = metrics.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            jsonData.put(key, metrics[key])
                        }
                    }
                    payloadAdded = true
                }
            }
            if (payloadAdded) {
                // The trace is marked foreground or background from resumed and is tagged with the
                // view of the navigation level, which may be null.
                PerformanceCollector.endTrace(
                    captureCollector,
                    "performanceCapture",
                    if (resumed) NetlixAppState.foreground else NetlixAppState.background,
                    nav?.view, jsonData
                )
            }
        }

        // The event is logged only when isSlowTrace confirms a duration over one second. In every
        // case the collectors are reset and a new trace starts afterwards.
        if (payloadAdded) {
            val performanceTraceReported =
                performanceCollector.buildEvent(PerformanceTraceReportedFactory())
            if (isSlowTrace(performanceTraceReported)) {
                Logger.logEvent(performanceTraceReported)
            }
        }

        resetCollectors()
        startNewTrace()
    }

    /**
     * Every collector is reset, and any PeriodicCollector that is still running captures again
     * right after its reset.
     */
    private fun resetCollectors() {
        metricsByType.forEach { (_, observer) ->
            observer.reset()
            if (observer is PeriodicCollector) {
                if (observer.isRunning()) {
                    observer.capture()
                }
            }
        }
    }

    /**
     * The companion is the LogTag that supplies logTag for error logging.
     */
    companion object : LogTag("PerformanceMetricsManager") {
        private val ONE_SECOND_NANOS: Long = TimeUnit.SECONDS.toNanos(1L)
        /**
         * Equals 1,000,000 and is compared with the trace event's "dur" value.
         */
        private val ONE_SECOND_MICROS: Long = TimeUnit.SECONDS.toMicros(1L)
        /**
         * Intervals in milliseconds: five minutes is 300,000, one minute is 60,000 and ten seconds
         * is 10,000.
         */
        private val FIVE_MINUTES_MILLIS: Long =
            TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
        private val ONE_MINUTE_MILLIS: Long =
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
        private val TEN_SECONDS_MILLIS: Long =
            TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)

        /**
         * These specs have empty view lists, so they add nothing to viewMetrics and their
         * collectors are never stopped by updateViews.
         */
        val specList: List<MetricSpec> = listOf(
            MetricSpec(MetricType.RuntimeMemory, listOf(), TEN_SECONDS_MILLIS),
            MetricSpec(MetricType.ProcessMemory, listOf(), FIVE_MINUTES_MILLIS),
            MetricSpec(MetricType.SystemMemory, listOf(), ONE_MINUTE_MILLIS),
        )

        val batterySpec: MetricSpec =
            MetricSpec(MetricType.Battery, listOf(), ONE_MINUTE_MILLIS)

        val cpuSpec: MetricSpec =
            MetricSpec(MetricType.CPU, listOf(), TEN_SECONDS_MILLIS)

        val fpsSpec: MetricSpec =
            MetricSpec(MetricType.FPS, listOf(), TEN_SECONDS_MILLIS)

        /**
         * Reads "dur" from the first entry of "traceEvents". For example, 1,500,000 returns true,
         * while exactly 1,000,000 returns false. A missing key, an empty array or a failed cast is
         * logged, and the method returns false, so the event is not sent.
         */
        private fun isSlowTrace(performanceTraceReported: PerformanceTraceReported): Boolean {
            return try {
                val jsonArray = performanceTraceReported.getData()
                    .getJSONArray("traceEvents")
                val jsonObject = jsonArray.get(0) as JSONObject
                val duration = jsonObject.getLong("dur")
                duration > ONE_SECOND_MICROS
            } catch (e: Exception) {
                val entry = LogEntry()
                entry.setMessage("Error checking if we should endSystemPerformanceTrace")
                entry.setThrowable(e)
                // The tag falls back to the companion's logTag when the entry has none. The error
                // is logged with the throwable when present, otherwise with the message alone.
                val tag = entry.getTag() ?: logTag
                val throwable = entry.getThrowable()
                val message = entry.getMessage()
                if (throwable != null) {
                    Log.error(tag, throwable, message)
                } else if (message != null) {
                    Log.error(tag, message)
                }
                false
            }
        }
    }

    /**
     * Restarts the one-second window and the performanceCapture trace. The previous
     * PerformanceTrace context is removed before a new one is added, so Logger holds at most one
     * context from this manager.
     */
    private fun startNewTrace() {
        lastCaptureTime = Clock.source.nanoTime()
        performanceCollector.reset()
        performanceCollector.startTrace(
            "performanceCapture"
        )
        // The last trace should be removed from the logging context.
        latestTraceId?.let { Logger.removeContext(it) }
        val ctx = PerformanceTrace()
        latestTraceId = Logger.addContext(ctx)
    }
}

/**
 * Passed to buildEvent in captureAndLog. It wraps the trace data, context id and timestamp in a
 * SystemPerformanceTraceReported event.
 */
class PerformanceTraceReportedFactory internal constructor() : PerformanceCollector.EventFactory {
    override fun create(data: JSONObject, contextId: Long?, timestamp: Long): SystemPerformanceTraceReported =
        SystemPerformanceTraceReported(data, contextId, timestamp)
}
