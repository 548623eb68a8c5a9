/*
 * Suspends for delayMillis without blocking a thread, then hands callback to
 * MslScheduler.runScheduled.
 */
package com.netflix.mediaclient.service.msl

import kotlinx.coroutines.delay

internal suspend fun runScheduledAfterDelay(delayMillis: Int, callback: MslScheduler) {
    delay(delayMillis.toLong())
    MslScheduler.runScheduled(callback)
}
