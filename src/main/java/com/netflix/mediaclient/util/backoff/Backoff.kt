package com.netflix.mediaclient.util.backoff

import android.os.SystemClock
import kotlin.random.Random

/** Delays between retries that grow by the config's factor up to its largest delay. */
class Backoff(private val config: BackoffConfig) {
    private var startMs = -1L
    private var currentMs = config.initialMs.toDouble()

    /** True until the config's elapsed limit has passed since the first delay was handed out. */
    fun canRetry(): Boolean = startMs < 0 || SystemClock.elapsedRealtime() - startMs < config.maxElapsedMs

    /** The next delay: the current one give or take its jitter share; the one after is larger. */
    fun nextDelayMs(): Long {
        if (startMs < 0) startMs = SystemClock.elapsedRealtime()
        val spread = currentMs * config.jitter
        val delay = currentMs - spread + Random.nextDouble() * 2 * spread
        currentMs = minOf(currentMs * config.multiplier, config.maxDelayMs.toDouble())
        return delay.toLong()
    }

    /** Starts again from the first delay, with the elapsed limit counted anew. */
    fun reset() {
        startMs = -1L
        currentMs = config.initialMs.toDouble()
    }
}
