package com.netflix.games.messaging.notifications

import com.netflix.games.messaging.push.NotificationsApiImpl
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.UserAgentReadyCallback
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusAdapter

internal class LoginStateListener(platform: NetflixPlatform) : NotificationsApiImpl.LoginStateProvider {

    private var callback: NotificationsApiImpl.LoginStateProvider.Listener? = null
    private var loggedIn: Boolean = false

    /**
     * Login state is tracked from construction, so a listener set later can still be told about
     * it.
     */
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

        platform.addUserAgentCallback(object : UserAgentReadyCallback {
            override fun onUserAgentReady(userAgent: UserAgent) {
                // A user already logged in when the agent becomes ready is reported here. Later
                // changes arrive through userStatusListener.
                if (userAgent.isUserLoggedIn) {
                    loggedIn = true
                    callback?.onLoggedIn()
                }
                userAgent.addListener(userStatusListener)
            }

            override fun onUnavailable(status: Status) {
                // No login state to report without a user agent.
            }
        })

    }

    /**
     * Replaces any earlier listener. If a login was already seen, the new listener is told at
     * once.
     */
    override fun setListener(listener: NotificationsApiImpl.LoginStateProvider.Listener) {
        callback = listener

        if (loggedIn) {
            listener.onLoggedIn()
        }
    }
}
