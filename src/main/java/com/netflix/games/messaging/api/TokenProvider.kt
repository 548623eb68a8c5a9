package com.netflix.games.messaging.api

import com.netflix.games.messaging.push.NotificationSettings

/**
 * What a push registration sends with the token: the device's notification settings; and whether
 * the device's push token provider (Firebase messaging) is there.
 */
interface TokenProvider : NotificationSettings {
  fun isAvailable(): Boolean
}
