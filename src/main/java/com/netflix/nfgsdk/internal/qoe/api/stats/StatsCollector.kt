package com.netflix.nfgsdk.internal.qoe.api.stats

import com.netflix.nfgsdk.internal.qoe.api.listener.QoeListener

/**
 * Collects the timing of network calls for QoE.
 */
interface StatsCollector : QoeListener {
    /** One HTTP exchange of the transport, with its status code and how long it took. */
    fun onHttpResponse(statusCode: Int, durationMs: Long)
}
