/*
 * On construction, starts a background thread named PerformanceCapture and hands out a Handler
 * that posts work onto that thread's looper.
 */
package com.netflix.nfgsdk.internal.qoe.performance.capture

import android.os.Handler
import android.os.HandlerThread
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.qoe.impl.monitor.HandlerProvider

class PerformanceCapture : HandlerProvider {
    companion object : LogTag("PerfHandlerThread")

    private val handlerThread: HandlerThread = HandlerThread("PerformanceCapture")
    private val handler: Handler

    init {
        handlerThread.start()
        // The thread's looper is only available after start(), so this must come after starting
        // it.
        handler = Handler(handlerThread.looper)
    }

    override fun getHandler(): Handler {
        return handler
    }
}
