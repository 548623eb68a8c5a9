package com.netflix.nfgsdk.internal.qoe.impl.performance.metrics.collectors.capture

import android.os.Trace

/** Marks a point of the performance capture in the system trace. */
object TraceMarker {
    fun mark(name: String) {
        Trace.beginSection(name)
        Trace.endSection()
    }
}
