/*
 * Forwards notification events to the backend and keeps the stored notification token registered
 * or revoked according to login and permission state. Public calls log and then launch coroutines
 * on this client's own scope, which uses the IO dispatcher by default, so they return before any
 * backend work finishes. The loggedIn flag is shared between the auth listener, which writes it,
 * and the launched coroutines, which read it.
 */
package com.netflix.games.messaging.client

import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Default implementation of [NotificationsApi]. */
internal class NotificationsClientImpl(
  private val tokenStore: TokenStore,
  private val registerer: NotificationRegisterer,
  private val backend: NotificationBackend,
  private val permission: PermissionState,
  private val autoOnboarding: Boolean,
  listeners: AuthStateSource,
  private val logger: Logger,
  override val tag: String = "NotificationsClientImpl",
  override val coroutineContext: CoroutineContext = Dispatchers.IO,
) :
  CoroutineScope, Loggable, NotificationsApi {

  /**
   * Starts false, so a token given before the first login callback is stored but not sent, because
   * the registerer skips when not logged in.
   */
  private var loggedIn = false

  override fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String) {
    log("handleNotificationEvent(notificationEvent=$notificationEvent, jsonData=$jsonData)")
    // Fire-and-forget: the caller gets no result, and the backend outcome is only logged.
    launch { doNotifyMessagingEvent(notificationEvent, jsonData) }
  }

  private suspend fun doNotifyMessagingEvent(notificationEvent: NotificationEvent, jsonData: String) {
    log("doNotifyMessagingEvent(notificationEvent=$notificationEvent, jsonData=$jsonData)")
    val result = backend.notifyMessagingEvent(notificationEvent, jsonData)
    logResult(result)
  }

  override fun registerNotificationToken(token: String) {
    log("registerNotificationToken(notificationToken=$token)")

    // With auto onboarding on, the token is neither saved nor passed to the registerer.
    if (autoOnboarding) {
      log("Auto onboarding enabled, skipping token registration")
      return
    }

    launch {
      // Saving first lets a later onLoggedIn pick up this token even when the update below does
      // nothing because the user is logged out.
      tokenStore.saveToken(token)
      registerer.updateState(
        token = token,
        permission = permission.hasPermission(),
        isLoggedIn = loggedIn,
      )
    }
  }

  init {
    // Tracks the login state and re-syncs a stored token with the backend after login.
    listeners.addListener(
      object : AuthStateSource.Listener {
        override fun onLoggedOut() {
          loggedIn = false
        }

        override fun onLoggedIn() {
          loggedIn = true
          // loggedIn is read again when the coroutine runs, so a logout in between makes the
          // registerer skip.
          launch {
            // With no stored token there is nothing to re-sync.
            tokenStore.getToken()?.let {
              registerer.updateState(
                token = it,
                permission = permission.hasPermission(),
                isLoggedIn = loggedIn,
              )
            }
          }
        }
      }
    )
  }

  interface AuthStateSource {
    interface Listener {
      fun onLoggedOut()

      fun onLoggedIn()
    }

    fun addListener(listener: Listener)
  }

  override fun logger(): Logger = logger

  companion object
}
