/*
 * Hands queued notifications to checkAndShow one at a time; each call suspends until that
 * notification is done, so they appear in sequence.
 */
package com.netflix.nfgsdk.internal.sdknotification

import android.app.Activity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Waits until the welcome message is gone, then shows every queued notification
internal class ActivityWaitCollector(
    private val manager: SdkNotificationManager,
    private val activity: Activity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        while (manager.menuButtonInfoProvider.isWelcomeMessageShowing(activity)) {
            delay(500L)
        }
        while (manager.queue.size > 0) {
            // poll can return null if the queue emptied after the size check, and that null is
            // skipped.
            manager.queue.poll()?.let { notification ->
                manager.checkAndShow(notification)
            }
        }
    }
}
