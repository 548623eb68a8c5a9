package com.netflix.nfgsdk.internal.qoe.impl.performance

import com.netflix.cl.model.AppView
import com.netflix.cl.model.HistogramBucket
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.SummaryStatistics
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.games.internal.Clock
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Builds performance traces in the trace-event format: each trace is one complete event ("ph":
 * "X") with its start and duration in microseconds, and the captured summaries, histograms and
 * data as its args.
 */
class PerformanceCollector {
    /** What an event of the collected traces is built as. */
    fun interface EventFactory {
        fun create(data: JSONObject, contextId: Long?, timestamp: Long): PerformanceTraceReported
    }

    private class Trace(val startNanos: Long) {
        var durationNanos: Long? = null
        val args = JSONObject()
        val summaries = JSONObject()
        val histograms = JSONObject()
    }

    private val traces = LinkedHashMap<String, Trace>()

    fun reset() {
        traces.clear()
    }

    fun startTrace(name: String) {
        traces[name] = Trace(Clock.source.nanoTime())
    }

    fun addSummary(name: String, key: String, value: SummaryStatistics) {
        traces[name]?.summaries?.put(key, value.toJSONObject())
    }

    fun addHistogram(name: String, key: String, value: List<HistogramBucket>) {
        traces[name]?.histograms?.put(key, JSONArray().apply { value.forEach { put(it.toJSONObject()) } })
    }

    /** The traces that have ended, as one event; a trace still open is left out. */
    fun buildEvent(factory: EventFactory): PerformanceTraceReported {
        val events = JSONArray()
        traces.forEach { (name, trace) ->
            val duration = trace.durationNanos ?: return@forEach
            trace.args.put("summaries", trace.summaries).put("histograms", trace.histograms)
            events.put(
                JSONObject()
                    .put("name", name)
                    .put("ph", "X")
                    .put("ts", TimeUnit.NANOSECONDS.toMicros(trace.startNanos))
                    .put("dur", TimeUnit.NANOSECONDS.toMicros(duration))
                    .put("args", trace.args)
            )
        }
        return factory.create(JSONObject().put("traceEvents", events), null, Clock.currentTimeMillis())
    }

    companion object {
        /** Ends the named trace with the app's state, the view shown and the captured data. */
        fun endTrace(collector: PerformanceCollector, name: String, appState: NetlixAppState, view: AppView?, data: JSONObject) {
            val trace = collector.traces[name] ?: return
            trace.durationNanos = Clock.source.nanoTime() - trace.startNanos
            trace.args.put("appState", appState.name).put("view", view?.name).put("data", data)
        }
    }
}
