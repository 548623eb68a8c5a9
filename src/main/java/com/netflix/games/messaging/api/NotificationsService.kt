/*
 * Event tracking answers at once, while token registration and revocation suspend; each returns an
 * Outcome with its own error type.
 */
package com.netflix.games.messaging.api

import com.netflix.games.Outcome
import com.netflix.games.messaging.notifications.NotificationEvent

/**
 * The notifications backend: records what happened to a push notification, registers and revokes
 * the device's push token.
 */
interface NotificationsService {
  fun notifyMessagingEvent(notificationEvent: NotificationEvent, jsonData: String?): Outcome<Unit, EventError>

  suspend fun registerToken(notificationToken: String): Outcome<Unit, RegistrationError>

  suspend fun revokeToken(notificationToken: String): Outcome<Unit, RegistrationError>

  sealed interface EventError {
    data class TrackingFailed(val throwable: Throwable) : EventError
  }

  /**
   * A failed request carries its code and optional message, Timeout carries nothing, and
   * Unexpected wraps the throwable.
   */
  sealed interface RegistrationError {
    data class RequestFailed(val code: Int, val message: String?) : RegistrationError

    data object Timeout : RegistrationError

    data class Unexpected(val throwable: Throwable) : RegistrationError
  }
}
