package com.netflix.games.messaging.client

import com.netflix.games.messaging.api.NotificationsService

/**
 * What NotificationsClientImpl and NotificationRegisterer send to: the notifications service.
 */
typealias NotificationBackend = NotificationsService
