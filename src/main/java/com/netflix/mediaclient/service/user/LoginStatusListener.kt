/*
 * Translates user-agent status events into game-facing user state callbacks, reading the current
 * profile from the repository's user agent when each event arrives. Logout reports the reason's
 * enum name, and account-status and profile-update events are dropped.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class LoginStatusListener(
    private val repository: SignupRepository,
    private val listener: GameUserManager.UserStateListener
) : UserStatusListener {

    override fun onLoginComplete() {
        val currentProfile: UserProfile? = repository.userAgent.getCurrentProfile()
        // The profile name is null when no current profile is set, and the last argument is always
        // passed as null.
        listener.onLoginComplete(CommonStatus.OK, repository.userAgent.getCurrentProfileGuid(), currentProfile?.getProfileName(), null)
    }

    override fun onAccountRefreshComplete(success: Boolean) {
        // A failed refresh is not forwarded at all, so the game listener hears nothing in that
        // case.
        if (success) {
            val currentProfile: UserProfile? = repository.userAgent.getCurrentProfile()
            listener.onProfileChangeComplete(CommonStatus.OK, repository.userAgent.getCurrentProfileGuid(), currentProfile?.getProfileName(), null)
        }
    }

    override fun onAccountStatusChanged() {
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        listener.onLogoutComplete(CommonStatus.OK, logoutReason.name)
    }

    override fun onProfilesUpdated(success: Boolean) {
    }
}
