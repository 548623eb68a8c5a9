/*
 * Tracks whether a user is logged in and reports changes to a single auth-state listener. Once the
 * platform's user agent is ready, it records the current login state and subscribes to login and
 * logout events. A listener added later is told at once if the user is already logged in.
 */
package com.netflix.games.messaging.notifications

import com.netflix.games.messaging.client.NotificationsClientImpl
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener as UserStatusAdapter

internal class LoginStateListener(platform: NetflixPlatform) : NotificationsClientImpl.AuthStateSource {

    /**
     * Only one listener is held: each call to addListener replaces the previous one, and events
     * arriving before any listener is set only update loggedIn.
     */
    private var callback: NotificationsClientImpl.AuthStateSource.Listener? = null
    private var loggedIn: Boolean = false

    init {
        val userStatusListener = object : UserStatusAdapter {
            override fun onLogin() {
                loggedIn = true
                callback?.onLoggedIn()
            }

            override fun onLogout(reason: UserAgent.LogoutReason?) {
                loggedIn = false
                callback?.onLoggedOut()
            }
        }

        platform.addAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(userAgent: UserAgent) {
                // A user who is already logged in produces no onLogin event, so the state is read
                // here before subscribing.
                if (userAgent.isUserLoggedIn) {
                    loggedIn = true
                    callback?.onLoggedIn()
                }
                userAgent.addListener(userStatusListener)
            }

            override fun onFailed() {
                // No login state to report without a user agent.
            }
        })

    }

    override fun addListener(listener: NotificationsClientImpl.AuthStateSource.Listener) {
        callback = listener

        // Replays the current state to a late listener. A logged-out state is not replayed,
        // because false is also the starting value.
        if (loggedIn) {
            listener.onLoggedIn()
        }
    }
}
