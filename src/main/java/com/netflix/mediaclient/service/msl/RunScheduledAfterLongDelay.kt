/*
 * Suspends for delayMillis milliseconds, then runs callback; cancelling the coroutine during the
 * wait skips runScheduled.
 */
package com.netflix.mediaclient.service.msl

import kotlinx.coroutines.delay

internal suspend fun runScheduledAfterLongDelay(delayMillis: Long, callback: MslScheduler) {
    delay(delayMillis)
    MslScheduler.runScheduled(callback)
}
