/*
 * Routes every time query through the replaceable TimeSource held in source, so assigning a new
 * source changes what all Clock callers see at once; by default it is SystemTimeSource.
 */
package com.netflix.games.internal

/**
 * Facade for any sort of time source or clock.
 */
internal object Clock : TimeSource {
    internal var source:TimeSource = SystemTimeSource()

    override fun processTicks(): Long = source.processTicks()
    override fun elapsedRealtime(): Long = source.elapsedRealtime()
    override fun procStatus(): String = source.procStatus()
    override fun nanoTime(): Long = source.nanoTime()
    override fun currentTimeMillis(): Long = source.currentTimeMillis()

    override fun now(): Long = source.now()
}
