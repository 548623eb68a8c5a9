/*
 * GraphQL calls are timed from onStart to onComplete through startTimes, keyed by operation name
 * and request id. Responses with errors and HTTP exchanges outside 2xx are tallied in atomic
 * counters. The concurrent map and atomic counters let the callbacks arrive on any thread.
 */
package com.netflix.nfgsdk.internal.qoe.impl.stats

import android.os.SystemClock
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.qoe.api.stats.StatsCollector
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Times each GraphQL call from start to end and counts calls, responses with errors and failed
 * HTTP exchanges.
 */
internal class DefaultStatsCollector : StatsCollector {
    private val startTimes = ConcurrentHashMap<String, Long>()
    /**
     * calls counts starts, not completions, so it also includes calls still in flight.
     */
    val calls = AtomicInteger()
    val errorResponses = AtomicInteger()
    val httpFailures = AtomicInteger()

    override fun onStart(requestId: String?, operationName: String) {
        calls.incrementAndGet()
        startTimes[key(requestId, operationName)] = SystemClock.elapsedRealtime()
    }

    override fun onResponse(call: ApolloCall<*>, response: ApolloResponse<*>, requestId: String?) {
        if (response.hasErrors()) errorResponses.incrementAndGet()
    }

    override fun onComplete(requestId: String?, operationName: String) {
        // remove returns null for a completion that had no start, so nothing is logged; removing
        // the entry also keeps the map from growing.
        startTimes.remove(key(requestId, operationName))?.let { start ->
            Log.d(TAG, "$operationName took ${SystemClock.elapsedRealtime() - start} ms")
        }
    }

    /**
     * Each call gets a fresh random id; nothing is read from the call.
     */
    override fun userActionId(call: ApolloCall<*>): String? = UUID.randomUUID().toString()

    override fun onHttpResponse(statusCode: Int, durationMs: Long) {
        // For example, 304 and 500 each count as failures, while 204 does not.
        if (statusCode !in 200..299) httpFailures.incrementAndGet()
    }

    /**
     * A null requestId gives the key "Name:null", so concurrent calls to the same operation
     * without an id share one key, and a later start overwrites the earlier one's time.
     */
    private fun key(requestId: String?, operationName: String) = "$operationName:$requestId"

    private companion object {
        const val TAG = "nf_qoe_stats"
    }
}
