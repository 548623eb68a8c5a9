/*
 * Converts push registration results and notification settings into the forms the client logging
 * model uses. A failed attempt becomes error details, a whole result becomes a JSON string or
 * "success", and enabled settings become an array of push notification types.
 */
package com.netflix.games.messaging.notifications

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.PushNotificationType
import com.netflix.games.Outcome as Attempt
import com.netflix.games.messaging.push.NotificationSettings
import com.netflix.games.messaging.api.NotificationsService as PushRegistrar
import com.netflix.games.messaging.api.TokenProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode

// Describes a failed push registration for logging; null when it succeeded.
internal fun toErrorDetails(initResult: Attempt<Unit, PushRegistrar.RegistrationError>): ErrorDetails? {
    return when (initResult) {
        is Attempt.Failure -> {
            val rawError: Throwable?
            val statusCode: StatusCode
            val statusCodeName: String?
            when (val error = initResult.error) {
                is PushRegistrar.RegistrationError.Unexpected -> {
                    // An unexpected error is logged with the timeout status but keeps its
                    // throwable, so its stack trace reaches the details.
                    statusCode = StatusCode.INIT_SERVICE_TIMEOUT
                    rawError = error.throwable
                    statusCodeName = null
                }

                is PushRegistrar.RegistrationError.Timeout -> {
                    statusCode = StatusCode.INIT_SERVICE_TIMEOUT
                    rawError = null
                    statusCodeName = null
                }

                is PushRegistrar.RegistrationError.RequestFailed -> {
                    // A server code that StatusCode does not recognise falls back to
                    // NETWORK_ERROR, while the server's message is still kept as the name.
                    statusCode = StatusCode.fromValue(error.code) ?: StatusCode.NETWORK_ERROR
                    rawError = null
                    statusCodeName = error.message
                }

                else -> {
                    statusCode = StatusCode.NETWORK_ERROR
                    rawError = null
                    statusCodeName = null
                }
            }
            // The first field prefers the server message over the enum name. For example, a
            // Timeout gives the name INIT_SERVICE_TIMEOUT with its numeric value as a string, and
            // the error is not marked fatal.
            ErrorDetails(
                statusCodeName ?: statusCode.name,
                statusCode.value.toString(),
                false,
                Log.getStackTraceString(rawError),
                null
            )
        }

        is Attempt.Success -> null
    }
}

internal fun toPushNotificationTypes(notifications: NotificationSettings): Array<PushNotificationType> {
    // Types are added in the order badge, sound, alert. When no setting is enabled the array is
    // empty, so registeredTokenState gives an empty string.
    return mutableListOf<PushNotificationType>().apply {
        if (notifications.canShowBadge()) {
            add(PushNotificationType.badge)
        }
        if (notifications.isSoundEnabled()) {
            add(PushNotificationType.sound)
        }
        if (notifications.areNotificationsEnabled()) {
            add(PushNotificationType.alert)
        }
    }.toTypedArray()
}

/** The notification types the token is registered with, as the registration's session logs them. */
internal fun registeredTokenState(tokenProvider: TokenProvider): String =
    toPushNotificationTypes(tokenProvider).joinToString(",")

/** A registration's result as its session logs it: "success", or the failure's error details. */
internal fun toClResult(result: Attempt<Unit, PushRegistrar.RegistrationError>): String =
    toErrorDetails(result)?.toJSONObject()?.toString() ?: "success"
