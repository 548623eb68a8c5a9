package com.netflix.mediaclient.util.backoff

/**
 * An exponential back-off: the first delay, the share of each delay that is drawn at random, the
 * factor between delays, the largest delay and the time after which no retry is allowed.
 */
data class BackoffConfig(
    val initialMs: Int,
    val jitter: Double,
    val multiplier: Double,
    val maxDelayMs: Int,
    val maxElapsedMs: Int,
)
