package com.netflix.mediaclient.service

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts of the user agent's events in this process: sign-outs by reason and the path its start
 * took (non-member, known or not known to MSL).
 */
object UserMetrics {
    private val counts = ConcurrentHashMap<String, AtomicInteger>()

    @JvmStatic
    fun recordLogout(reason: String) = increment("logout.$reason")

    @JvmStatic
    fun recordInitPath(path: String) = increment("init.$path")

    @JvmStatic
    fun count(name: String): Int = counts[name]?.get() ?: 0

    private fun increment(name: String) {
        counts.getOrPut(name) { AtomicInteger() }.incrementAndGet()
    }
}
