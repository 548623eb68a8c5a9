/*
 * Supplies one shared PerformanceCaptureListener whose start, data and stop callbacks have empty
 * bodies, so every snapshot passed to it is dropped.
 */
package com.netflix.nfgsdk.internal.qoe.performance.capture

import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.qoe.api.performance.PerformanceCaptureListener
import com.netflix.nfgsdk.internal.qoe.api.performance.PerformanceSnapshot

/**
 * As an object, one instance serves every caller, tagged with its own name through LogTag.
 */
object LogCorePerformanceCaptureListener : LogTag("LogCorePerformanceCaptureListener"), PerformanceCaptureListener {

    // Capture events are accepted but not acted upon.
    override fun onCaptureStart(snapshot: PerformanceSnapshot) {
    }

    override fun onCaptureData(snapshot: PerformanceSnapshot) {
    }

    override fun onCaptureStop(snapshot: PerformanceSnapshot) {
    }
}
