package com.netflix.games.internal

/**
 * Where the SDK reads the time: wall clock, elapsed time, and this process's CPU ticks and status.
 */
internal interface TimeSource {
    fun processTicks(): Long
    fun elapsedRealtime(): Long
    fun procStatus(): String
    fun nanoTime(): Long
    fun currentTimeMillis(): Long

    /**
     * Wall-clock milliseconds; callers subtract two readings for a duration.
     */
    fun now(): Long = currentTimeMillis()
}
