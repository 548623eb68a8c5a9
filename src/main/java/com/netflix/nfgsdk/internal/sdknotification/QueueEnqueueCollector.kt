/*
 * Each value from a notification's visibility flow adds that notification to the manager's queue,
 * then signals the manager so an activity collector drains it.
 */
package com.netflix.nfgsdk.internal.sdknotification

import com.netflix.nfgsdk.internal.sdknotification.model.PendingNotification
import kotlinx.coroutines.flow.FlowCollector

internal class QueueEnqueueCollector(
    private val manager: SdkNotificationManager,
    private val notification: PendingNotification,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        manager.queue.add(notification)
        manager.showSignal.emit(Unit)
    }
}
