/*
 * This counts main-thread frames through a Choreographer callback that reposts itself while
 * counting is on. On each periodic capture it divides the frames since the last capture by the
 * elapsed time. For example, 45 frames over 750 ms gives 45 × 1000 / 750 = 60 fps. Counting and
 * capture run on different threads, which is why frames is atomic and counting is volatile.
 */
package com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import com.netflix.nfgsdk.internal.qoe.api.metric.QoeMetricType
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider
import com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture.PeriodicCollector
import java.util.concurrent.atomic.AtomicInteger

/** Frames drawn per second: the main thread's frames counted over each interval. */
class FpsMetricCollector(
    context: Context,
    metrics: HandlerProvider,
    intervalMs: Long,
    options: Map<String, Any>,
) : PeriodicCollector(QoeMetricType.FPS, metrics, intervalMs, options) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val frames = AtomicInteger()
    private var windowStart = SystemClock.elapsedRealtime()
    @Volatile
    private var counting = false

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // Once stop clears counting, a callback already queued neither counts nor reposts, so
            // the chain ends.
            if (!counting) return
            frames.incrementAndGet()
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    override fun start() {
        if (isRunning()) return
        counting = true
        windowStart = SystemClock.elapsedRealtime()
        frames.set(0)
        // Choreographer.getInstance is bound to the calling thread's looper, so posting through
        // mainHandler makes the callback count the main thread's frames.
        mainHandler.post { Choreographer.getInstance().postFrameCallback(frameCallback) }
        // super.start is called last, after the window is reset, so the first capture's window
        // starts at zero frames.
        super.start()
    }

    override fun stop() {
        counting = false
        mainHandler.post { Choreographer.getInstance().removeFrameCallback(frameCallback) }
        super.stop()
    }

    override fun capture() {
        val now = SystemClock.elapsedRealtime()
        val elapsedMs = now - windowStart
        // The return leaves windowStart unchanged, so the next capture covers the longer window.
        if (elapsedMs <= 0) return
        // getAndSet reads and clears in one step, so a frame counted during the capture goes into
        // the next window.
        record("fps", frames.getAndSet(0) * 1000.0 / elapsedMs)
        windowStart = now
    }
}
