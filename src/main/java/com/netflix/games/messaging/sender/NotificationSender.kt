/*
 * Defines how notifications are sent and dismissed by id, returning an Outcome that carries a
 * SendError on failure. SendError tells apart an unspecified failure, a wrapped throwable, and a
 * network status code with an optional message. Failure is a separate type that only wraps a
 * throwable.
 */
package com.netflix.games.messaging.sender

import com.netflix.games.Outcome
import com.netflix.games.messaging.notifications.NotificationEvent

/**
 * Sends notifications and reports failures as [SendError].
 */
interface NotificationSender {

    fun handleNotificationEvent(event: NotificationEvent, data: String): Any?

    suspend fun sendNotification(id: String): Outcome<Unit, SendError>

    suspend fun dismissNotification(id: String): Outcome<Unit, SendError>

    sealed interface SendError {
        // equals accepts any Other instance, so two Other values always compare equal, even if
        // more than one instance exists.
        object Other : SendError {
            override fun equals(other: Any?): Boolean = other is Other

            override fun hashCode(): Int = -7224320

            override fun toString() = "set"
        }

        // Its toString prints the prefix "System" instead of the class name, and so does
        // Failure.SystemError.
        data class SystemError(val throwable: Throwable) : SendError {
            override fun toString() = "System(throwable=$throwable)"
        }

        data class Network(val statusCode: Int, val message: String?) : SendError
    }

    sealed interface Failure {
        data class SystemError(val throwable: Throwable) : Failure {
            override fun toString() = "System(throwable=$throwable)"
        }
    }
}
