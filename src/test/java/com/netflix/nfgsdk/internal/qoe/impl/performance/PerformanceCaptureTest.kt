/*
 * Checks two parts of performance capture: a runtime memory collector sampling on the capture's
 * handler thread, and a PerformanceCollector turning a trace with summaries into a
 * SystemPerformanceTraceReported event. Both tests drive the capture's looper through
 * Robolectric's shadow instead of real time, so sample counts depend only on how far the looper is
 * idled.
 */
package com.netflix.nfgsdk.internal.qoe.impl.performance

import com.netflix.cl.model.AppView
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.event.discrete.SystemPerformanceTraceReported
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.RuntimeMemoryMetricCollector
import com.netflix.nfgsdk.internal.qoe.performance.capture.PerformanceCapture
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PerformanceCaptureTest {
    private val capture = PerformanceCapture()

    /**
     * With no duration, only tasks already due run; with forMs, the shadow clock advances and
     * delayed tasks falling within that span run too.
     */
    private fun idleCaptureThread(forMs: Long = 0) {
        val looper = shadowOf(capture.getHandler().looper)
        if (forMs > 0) looper.idleFor(forMs, TimeUnit.MILLISECONDS) else looper.idle()
    }

    @Test
    fun aPeriodicCollectorSamplesAtStartAndEachIntervalUntilStopped() {
        // The 10_000 interval and the 20_000 ms idle below fix the sample count checked at the
        // end.
        val memory = RuntimeMemoryMetricCollector(capture, 10_000, emptyMap())
        memory.start()
        idleCaptureThread()
        idleCaptureThread(20_000)
        memory.stop()
        // Idling again after stop must add no samples, which the count below shows.
        idleCaptureThread(20_000)
        assertFalse(memory.isRunning())
        // Three samples: one at start, then one each at 10 000 and 20 000 ms; the idle after stop
        // adds none.
        assertEquals(3L, memory.getSummaryStatistics()["runtimeUsedMemory"]!!.toJSONObject().getLong("count"))
        memory.reset()
        // reset clears the gathered samples, so hasData turns false.
        assertFalse(memory.hasData())
    }

    @Test
    fun anEndedTraceCarriesItsDurationStateViewAndSummaries() {
        val memory = RuntimeMemoryMetricCollector(capture, 10_000, emptyMap())
        // One direct sample, so the summaries copied into the trace below are not empty.
        memory.capture()
        val collector = PerformanceCollector()
        collector.startTrace("performanceCapture")
        memory.getSummaryStatistics().forEach { (key, value) -> collector.addSummary("performanceCapture", key, value!!) }
        // endTrace closes the trace and records the app state, view and extra data, which appear
        // in the event's args below.
        PerformanceCollector.endTrace(collector, "performanceCapture", NetlixAppState.foreground, AppView.login, JSONObject().put("k", 1))

        val event = collector.buildEvent { data, id, ts -> SystemPerformanceTraceReported(data, id, ts) }
        assertTrue(event is SystemPerformanceTraceReported)
        val trace = event.getData().getJSONArray("traceEvents").getJSONObject(0)
        // Trace entries follow the trace event format, where phase X is a complete event that
        // carries a dur.
        assertEquals("X", trace.getString("ph"))
        assertTrue(trace.getLong("dur") >= 0)
        val args = trace.getJSONObject("args")
        assertEquals("login", args.getString("view"))
        assertTrue(args.getJSONObject("summaries").has("runtimeUsedMemory"))
        assertEquals(1, args.getJSONObject("data").getInt("k"))
    }
}
