package com.netflix.games.messaging.client

/**
 * Whether the player lets the app post notifications.
 */
interface PermissionState {
  fun hasPermission(): Boolean
}
