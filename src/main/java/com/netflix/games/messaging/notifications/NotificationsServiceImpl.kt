/*
 * Bridges a game's push-notification calls to platform consent requests and analytics logging.
 * Registering or revoking a token opens an analytics session, runs a callback-based consent
 * request as a suspending call under a timeout, then closes the session with a summary of the
 * result and the token state. Both requests send through the GraphQL client of a user agent that
 * is fetched lazily and then cached. That cached agent is read again when the session ends.
 * Notification lifecycle events are turned synchronously into discrete analytics events, and any
 * error thrown along the way comes back as a failure value rather than being rethrown.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.cl.model.PushNotificationsRegistrationType
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.cl.model.event.session.RegisterForPushNotificationsEnded
import com.netflix.cl.model.event.session.action.RegisterForPushNotifications
import com.netflix.games.Outcome
import com.netflix.games.Timeouts
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.LogConfig
import com.netflix.games.logging.Loggable
import com.netflix.games.messaging.api.NotificationsService
import com.netflix.games.messaging.api.TokenProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.push.PushConsentRegistrar as RegisterPushTokenRequest
import com.netflix.mediaclient.service.push.PushConsentRevoker as RevokePushConsentRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.TimeUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.push.PushTrackingInfo
import com.netflix.nfgsdk.internal.push.LocalNotificationInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.Duration
import kotlinx.coroutines.withTimeoutOrNull

/**
 * NotificationsService implementation.
 */
internal class NotificationsServiceImpl(
    private val context: Context,
    private val logger: ClLogger,
    override val settings: LogConfig,
    override val tag: String = "NotificationsServiceImpl",
    private val isEnabled: Boolean,
    private val tokenProvider: TokenProvider = DefaultTokenProvider(context, settings),
    private val timeout: Duration = Timeouts.getDefaultTimeout(),
) : Loggable,
    NotificationsService {
    companion object

    /**
     * Null until getClient first obtains an agent. endSession also reads it, so a session that
     * ends before any agent was obtained reports the user as not logged in.
     */
    private var userAgent: UserAgent? = null

    /**
     * Uses the cached agent's client when there is one. Otherwise it suspends in waitForAgent,
     * stores whatever comes back, and throws if that still yields no client. A cached agent that
     * returns no client also falls through to waiting again.
     */
    private suspend fun getClient(): GraphQlClient =
        userAgent?.getGraphQLClient()
            ?: NetflixPlatformProvider.waitForAgent(UserAgent::class.java).let {
                userAgent = it
                userAgent?.getGraphQLClient() ?: throw RuntimeException("UserAgent failed to initialize.")
            }

    /**
     * Turns the callback-based consent registration into a suspending call. The coroutine resumes
     * with Success from onSuccess, or with RequestFailed carrying the status code value and
     * message from onFailure. If neither callback fires, it stays suspended until the caller's
     * timeout cancels it.
     */
    private suspend fun registerMessagingToken(
        notificationToken: String,
    ): Outcome<Unit, NotificationsService.RegistrationError> {
        log("registerMessagingToken(notificationToken=$notificationToken)")
        // Any failure to get a client is returned as Unexpected before a request object is built,
        // so no request is started without a client.
        val client =
            try {
                getClient()
            } catch (e: Throwable) {
                return Outcome.Failure(NotificationsService.RegistrationError.Unexpected(e))
            }
        return suspendCancellableCoroutine { continuation ->
            RegisterPushTokenRequest(
                notificationToken,
                context,
                client,
                tokenProvider,
                object : RegisterPushTokenRequest.Callback {
                    override fun onSuccess() {
                        log("onRegisterPushDeviceTokenSuccessful")
                        continuation.resume(Outcome.Success(Unit))
                    }

                    override fun onFailure(status: Status) {
                        log("onRegisterPushDeviceTokenFailure $status")
                        continuation.resume(
                            Outcome.Failure(
                                NotificationsService.RegistrationError.RequestFailed(
                                    status.statusCode.value,
                                    status.message,
                                ),
                            ),
                        )
                    }
                },
            ).registerPushConsent()
        }
    }

    /**
     * Same shape as registerMessagingToken, but the revoke request is built from only the token
     * and the client, without the context or the token provider.
     */
    private suspend fun revokeMessagingToken(
        notificationToken: String,
    ): Outcome<Unit, NotificationsService.RegistrationError> {
        log("revokeMessagingToken(notificationToken=$notificationToken)")
        val client =
            try {
                getClient()
            } catch (e: Throwable) {
                return Outcome.Failure(NotificationsService.RegistrationError.Unexpected(e))
            }
        // Resumes with Success on onSuccess, or with RequestFailed built from the status code
        // value and message on onFailure.
        return suspendCancellableCoroutine { continuation ->
            RevokePushConsentRequest(
                notificationToken,
                client,
                object : RevokePushConsentRequest.Callback {
                    override fun onSuccess() {
                        log("onRevokePushConsentSuccessful")
                        continuation.resume(Outcome.Success(Unit))
                    }

                    override fun onFailure(status: Status) {
                        log("onRevokePushConsentFailure $status")
                        continuation.resume(
                            Outcome.Failure(
                                NotificationsService.RegistrationError.RequestFailed(
                                    status.statusCode.value,
                                    status.message,
                                ),
                            ),
                        )
                    }
                },
            ).revokePushConsent()
        }
    }

    /**
     * Maps one lifecycle event and its optional JSON payload to an analytics event and logs it
     * before returning. Exceptions from payload parsing, event construction or logging are all
     * returned as TrackingFailed instead of propagating.
     */
    override fun notifyMessagingEvent(
        notificationEvent: NotificationEvent,
        jsonData: String?,
    ): Outcome<Unit, NotificationsService.EventError> {
        log("notifyMessagingEvent(notificationEvent=$notificationEvent, jsonData=$jsonData)")
        return try {
            val timeMetadata = TimeUtils.now()
            val info = PushTrackingInfo(jsonData)
            val event =
                when (notificationEvent) {
                    NotificationEvent.RECEIVED ->
                        PushNotificationReceived(
                            0L,
                            isEnabled,
                            timeMetadata,
                            info,
                        )

                    NotificationEvent.PRESENTED ->
                        PushNotificationPresented(
                            isEnabled,
                            timeMetadata,
                            info,
                        )

                    NotificationEvent.ACKNOWLEDGED ->
                        PushNotificationAcknowledged(
                            timeMetadata,
                            isEnabled,
                            info,
                        )

                    NotificationEvent.DISMISSED ->
                        PushNotificationDismissed(
                            timeMetadata,
                            isEnabled,
                            info,
                        )

                    // IGNORED is logged with the same dismissed event type and arguments as
                    // DISMISSED, so the logged events for the two cannot be told apart.
                    NotificationEvent.IGNORED ->
                        PushNotificationDismissed(
                            timeMetadata,
                            isEnabled,
                            info,
                        )

                    // For a scheduled local notification, the same JSON is parsed twice: once into
                    // LocalNotificationInfo for the duration and payload, and once above as
                    // tracking info.
                    NotificationEvent.SCHEDULED -> {
                        val scheduledParams = LocalNotificationInfo(jsonData)
                        LocalNotificationScheduled(
                            scheduledParams.duration,
                            scheduledParams.payload,
                            timeMetadata,
                            info,
                        )
                    }
                }
            // Reached only if building the event did not throw. A throw from the logger itself
            // still ends in TrackingFailed.
            logger.logEvent(event)
            Outcome.Success(Unit)
        } catch (e: Throwable) {
            Outcome.Failure(NotificationsService.EventError.TrackingFailed(e))
        }
    }

    /**
     * Opens a session before the request and closes it after the request with the final result,
     * including a timeout. This means every path that returns a result logs both the start and the
     * end.
     */
    override suspend fun registerToken(notificationToken: String): Outcome<Unit, NotificationsService.RegistrationError> {
        val sessionAction = RegisterForPushNotifications(null, null, null, null)
        logger.startSession(sessionAction)
        // A request that does not finish within the timeout is reported as a timeout failure.
        val result =
            withTimeoutOrNull(timeout) {
                // registerMessagingToken always returns a non-null Outcome, so the elvis fallback
                // is taken only when withTimeoutOrNull gives up and returns null.
                registerMessagingToken(
                    notificationToken = notificationToken,
                )
            } ?: Outcome.Failure(NotificationsService.RegistrationError.Timeout)
        // Runs after the request has settled, so the token state, provider availability and login
        // status it records reflect the state after registration.
        endSession(
            sessionAction,
            notificationToken,
            PushNotificationsRegistrationType.register,
            result,
        )
        return result
    }

    /**
     * Uses the same session action type as registration. The two are told apart in the end event
     * only by the registration type passed to endSession.
     */
    override suspend fun revokeToken(notificationToken: String): Outcome<Unit, NotificationsService.RegistrationError> {
        val sessionAction = RegisterForPushNotifications(null, null, null, null)
        logger.startSession(sessionAction)
        // A request that does not finish within the timeout is reported as a timeout failure.
        val result =
            withTimeoutOrNull(timeout) {
                revokeMessagingToken(
                    notificationToken = notificationToken,
                )
            } ?: Outcome.Failure(NotificationsService.RegistrationError.Timeout)
        // Closes the session with the revoke type, also after a timeout or an early Unexpected
        // failure.
        endSession(
            sessionAction,
            notificationToken,
            PushNotificationsRegistrationType.revoke,
            result,
        )
        return result
    }

    /**
     * Builds the end event from the session action, the token, the current token state, login
     * status, registration type, provider availability, the enabled flag and the converted result.
     * Login status is true only when an agent was cached and reports a logged-in user. The token
     * state and availability are queried from the provider at this moment, not captured before the
     * request.
     */
    private fun endSession(
        sessionAction: RegisterForPushNotifications,
        token: String,
        registerType: PushNotificationsRegistrationType,
        result: Outcome<Unit, NotificationsService.RegistrationError>,
    ) {
        logger.endSession(
            RegisterForPushNotificationsEnded(
                sessionAction,
                false,
                token,
                registeredTokenState(tokenProvider),
                userAgent?.isUserLoggedIn == true,
                registerType,
                tokenProvider.isAvailable(),
                isEnabled,
                toClResult(result),
            ),
        )
    }
}
