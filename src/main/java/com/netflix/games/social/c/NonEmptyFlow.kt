/*
 * Wraps an upstream flow of notification lists so every collection passes through a
 * NonEmptyCollector, and downstream collectors never see an empty list.
 */
package com.netflix.games.social.c

import kotlinx.coroutines.flow.Flow
import com.netflix.games.social.notifications.SocialNotificationData as NotificationItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only non-empty notification lists.
 */
internal class NonEmptyFlow(
    private val flow: Flow<List<NotificationItem>>
) : Flow<List<NotificationItem>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationItem>>) {
        flow.collect(NonEmptyCollector(collector))
    }
}
