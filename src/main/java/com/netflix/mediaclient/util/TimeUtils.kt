/*
 * Gives wall-clock milliseconds since the epoch, which jump when the clock is set.
 */
package com.netflix.mediaclient.util

/** Wall-clock time. */
object TimeUtils {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
