package com.netflix.games.messaging.push

import com.netflix.games.messaging.client.PermissionState

/**
 * The device's notification settings; notifications enabled is the notifications client's
 * permission.
 */
interface NotificationSettings : PermissionState {
  fun canShowBadge(): Boolean

  fun isSoundEnabled(): Boolean

  fun areNotificationsEnabled(): Boolean

  fun isRingerActive(): Boolean

  override fun hasPermission(): Boolean = areNotificationsEnabled()
}
