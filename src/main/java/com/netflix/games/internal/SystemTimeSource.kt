/*
 * Backs TimeSource with Android's SystemClock, the JVM's System clocks and ProcessStats;
 * procStatus passes the current process tick count to ProcFiles.read and returns its text.
 */
package com.netflix.games.internal

import android.os.SystemClock
import com.netflix.mediaclient.util.ProcFiles
import com.netflix.mediaclient.util.ProcessStats

/**
 * Actual system clock.
 */
internal class SystemTimeSource : TimeSource {
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
    override fun nanoTime(): Long = System.nanoTime()
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
    override fun processTicks(): Long = ProcessStats.processTicks()
    override fun procStatus(): String = ProcFiles.read(
        ProcessStats.processTicks()
    )
}
