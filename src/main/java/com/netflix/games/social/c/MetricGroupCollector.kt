package com.netflix.games.social.c

import com.netflix.games.social.notifications.SocialNotificationData as NotificationItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one signal for each notification type present in a list.
 */
internal class MetricGroupCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<List<NotificationItem>> {
    override suspend fun emit(value: List<NotificationItem>) {
        // One Unit per distinct type, e.g. two invites and one acceptance emit twice.
        value.groupBy { it.notificationType }.forEach { _ ->
            collector.emit(Unit)
        }
    }
}
