/*
 * Lets the game report notification events and hand over its push token.
 */
package com.netflix.games.messaging.notifications

interface NotificationsApi {
    fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String)

    fun registerNotificationToken(token: String)
}
