/*
 * Reacts to user-agent callbacks for login, logout, profile changes, player transfer and account
 * invalidation by forwarding them into AccessServiceImpl. On login, logout and player-transfer
 * profile changes it updates the crash reporter's player id. Menu resets are wrapped so that a
 * failure is only logged. Opening screens, sending events, refreshing access and notifying
 * listeners run in coroutines launched on the service, so each callback returns before that work
 * finishes.
 */
package com.netflix.games.player.access

import com.netflix.games.performance.crashreporting.CrashReporter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentListener
import kotlinx.coroutines.launch

internal class AccessListener(private val service: AccessServiceImpl) : UserAgentListener() {

    /**
     * Menus are reset only for a player transfer, before the profile switches. Any Throwable is
     * logged and not rethrown, so the callback always completes.
     */
    override fun onProfileChangeStarting(isPlayerTransfer: Boolean) {
        if (isPlayerTransfer) {
            try {
                service.platform.netflixMenus.clearAndResetAllNetflixMenus()
            } catch (e: Throwable) {
                Log.e("nf_AccessServiceImpl", e, "Failed resetAllNetflixMenus!")
            }
        }
    }

    override fun onProfileChange(isPlayerTransfer: Boolean) {
        if (isPlayerTransfer) {
            CrashReporter.getInstance().setPlayerId(service.session.currentPlayerId)
        }
    }

    override fun onLogin() {
        CrashReporter.getInstance().setPlayerId(service.session.currentPlayerId)
        // the signed-in state decides which screen comes next
        val action = when (service.session.userState) {
            // Any other state, including not signed in, falls back to the login screen.
            UserAgent.UserState.SignedIn -> AccessAction.PLAYER_ACCESS_OK
            UserAgent.UserState.SignedInForceSelectProfile -> AccessAction.SHOW_PROFILE_GATE
            UserAgent.UserState.SignedInAwaitTos -> AccessAction.SHOW_REGISTRATION_SCREEN
            UserAgent.UserState.SignedInAwaitFinishSignup -> AccessAction.SHOW_COPY_LINK
            else -> AccessAction.SHOW_LOGIN_SCREEN
        }
        service.launch {
            openScreen(service, action)
        }
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        CrashReporter.getInstance().setPlayerId(service.session.currentPlayerId)
        try {
            service.platform.netflixMenus.clearAndResetAllNetflixMenus()
        } catch (e: Throwable) {
            Log.e("nf_AccessServiceImpl", e, "Failed hideNetflixMenu!")
        }
        // The login-screen request carries the logout reason's value. Listeners are notified only
        // after the event is sent, within the same coroutine.
        service.launch {
            service.sendEvent(
                AccessRequest(AccessAction.SHOW_LOGIN_SCREEN, CommonStatus.OK, logoutReason.value, null),
                "onLogout"
            )
            service.notifyStateChanged("OnLogout $logoutReason")
        }
    }

    override fun onCurrentProfileReadyToUse() {
        Log.d("nf_AccessServiceImpl", "onCurrentProfileReadiness")
        // The refresh completes before listeners are notified, since both run in order in one
        // coroutine.
        service.launch {
            service.refreshAccess("onProfileReadyToUse")
            service.notifyStateChanged("onProfileReadyToUse")
        }
    }

    override fun onPlayerTransfer() {
        Log.d("nf_AccessServiceImpl", "onPlayerTransfer")
        service.onPlayerTransferred()
    }

    override fun onAccountInvalid() {
        service.notifyStateChanged("onAccountInvalid")
    }
}
