/*
 * Builds NotificationsClientImpl with a preferences-backed store and a registerer over a fake
 * service that records each call as a line in sent. The auth source keeps the last listener a
 * client added, and the tests call onLoggedIn on it to act out a login. Dispatchers.Unconfined
 * runs the client's coroutines on the calling thread, so sent is filled by the time each call
 * returns. The token is stored under nf_push_token in the nfxpref preferences.
 */
package com.netflix.games.messaging.client

import android.content.Context
import com.netflix.games.NoOpLogger
import com.netflix.games.Outcome
import com.netflix.games.messaging.api.NotificationsService
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsStoreImpl
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The push token rules of the notifications client: kept while logged out and sent after a login,
 * revoked without permission, left alone with auto onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTokenTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<String>()
    private val backend = object : NotificationsService {
        override fun notifyMessagingEvent(notificationEvent: NotificationEvent, jsonData: String?) =
            Outcome.Success(Unit).also { sent += "event $notificationEvent" }

        override suspend fun registerToken(notificationToken: String) =
            Outcome.Success(Unit).also { sent += "register $notificationToken" }

        override suspend fun revokeToken(notificationToken: String) =
            Outcome.Success(Unit).also { sent += "revoke $notificationToken" }
    }
    /**
     * Each new client overwrites it, so login!! reaches the most recently built client.
     */
    private var login: NotificationsClientImpl.AuthStateSource.Listener? = null
    private val auth = object : NotificationsClientImpl.AuthStateSource {
        override fun addListener(listener: NotificationsClientImpl.AuthStateSource.Listener) {
            login = listener
        }
    }

    private fun client(permission: Boolean, autoOnboarding: Boolean = false): NotificationsClientImpl {
        val logger = NoOpLogger()
        return NotificationsClientImpl(NotificationsStoreImpl(context, logger), NotificationRegisterer(backend, logger), backend,
            object : PermissionState { override fun hasPermission() = permission }, autoOnboarding, auth, logger,
            coroutineContext = Dispatchers.Unconfined)
    }

    @Test
    fun aTokenGivenLoggedOutIsKeptAndRegisteredAtLogin() {
        val client = client(permission = true)
        client.registerNotificationToken("t1")
        // Before a login nothing reaches the service; the token is only stored.
        assertEquals(emptyList<String>(), sent)
        assertEquals("t1", context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getString("nf_push_token", null))

        login!!.onLoggedIn()
        client.handleNotificationEvent(NotificationEvent.PRESENTED, "{}")
        // At login the stored token is registered first, and the event handled after it follows.
        assertEquals(listOf("register t1", "event PRESENTED"), sent)
    }

    @Test
    fun withoutPermissionTheTokenIsRevokedAndAutoOnboardingKeepsNone() {
        // Logged in but without permission, the given token is revoked rather than registered.
        client(permission = false).also { login!!.onLoggedIn() }.registerNotificationToken("t2")
        assertEquals(listOf("revoke t2"), sent)

        // Clears the stored token so the next check sees only what the second client stores.
        context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).edit().clear().commit()
        client(permission = true, autoOnboarding = true).also { login!!.onLoggedIn() }.registerNotificationToken("t3")
        // With auto onboarding nothing more is sent to the service, and the token is not stored.
        assertEquals(listOf("revoke t2"), sent)
        assertNull(context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getString("nf_push_token", null))
    }
}
