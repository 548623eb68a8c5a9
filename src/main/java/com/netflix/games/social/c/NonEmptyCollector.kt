/*
 * Forwards each notification list to the wrapped collector only when it holds at least one item;
 * empty lists are dropped without any emission.
 */
package com.netflix.games.social.c

import com.netflix.games.social.notifications.SocialNotificationData as NotificationItem
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyCollector(
    private val collector: FlowCollector<List<NotificationItem>>
) : FlowCollector<List<NotificationItem>> {
    override suspend fun emit(value: List<NotificationItem>) {
        if (value.isEmpty().not()) {
            collector.emit(value)
        }
    }
}
