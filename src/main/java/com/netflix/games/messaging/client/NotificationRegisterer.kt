package com.netflix.games.messaging.client

import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger

/**
 * Performs backend actions on the notification token depending on the permission state and the
 * login state:
 *
 * - permission granted and logged in: the token is registered
 * - logged in without permission: the token is revoked
 * - not logged in: nothing is done
 */
internal class NotificationRegisterer(
  private val backend: NotificationBackend,
  private val logger: Logger,
  override val tag: String = "NotificationRegisterer",
) : Loggable {
  /**
   * Every call while logged in reaches the backend, even for a token already sent.
   */
  suspend fun updateState(token: String, permission: Boolean, isLoggedIn: Boolean) {
    logger.log(
      "NotificationRegisterer",
      "Configuration state update: token=$token, permission=$permission, isLoggedIn=$isLoggedIn",
    )
    // Both backend calls need a login, so without one nothing is sent, whatever the permission.
    if (!permission || !isLoggedIn) {
      if (isLoggedIn) {
        logger.log("NotificationRegisterer", "Revoking token")
        val result = backend.revokeToken(token)
        logResult(result)
      } else {
        logger.log("NotificationRegisterer", "Not logged in, skipping token registration/revoke")
      }
      return
    }

    logger.log("NotificationRegisterer", "Registering token $token")
    val result = backend.registerToken(token)
    logResult(result)
  }

  override fun logger(): Logger = logger

  companion object
}
