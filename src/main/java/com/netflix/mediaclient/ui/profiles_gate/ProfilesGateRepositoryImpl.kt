/*
 * Connects the profiles gate's repository interface to the GameUserManager agent. Each suspend
 * method first gets the agent through one shared, lazily filled field, then forwards its call. If
 * the agent cannot be obtained, the method returns CommonStatus.NOT_INITIALIZED in its own result
 * type. That field is the only state.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult

class ProfilesGateRepositoryImpl: ProfilesGateRepository {

    /**
     * Stays null until a wait succeeds, so after a failed lookup the next call waits for the agent
     * again.
     */
    private var gameUserManager: GameUserManager? = null

    // Waits once for the GameUserManager agent and caches it for later calls.
    private suspend fun waitForGameUserManager(): GameUserManager? {
        if (gameUserManager != null) {
            return gameUserManager
        }

        // A failed wait is only logged, not thrown; each caller turns the null into
        // CommonStatus.NOT_INITIALIZED.
        gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        if (gameUserManager == null) {
            Log.CompositeMetrics(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
        }
        return gameUserManager
    }

    override suspend fun getProfilesList(): ProfilesResult {
        // With no agent, every method here returns CommonStatus.NOT_INITIALIZED; this one also reports
        // no active profile.
        val gameUserManager = waitForGameUserManager() ?: return ProfilesResult(
            status = CommonStatus.NOT_INITIALIZED,
            profileList = emptyList(),
            currentProfile = null
        )

        // A null list from getAllProfiles() still returns CommonStatus.OK, the same status as success, with an
        // empty list, and the active profile is still read.
        val userProfileList = gameUserManager.getAllProfiles()?.toList() ?: return ProfilesResult(
            status = CommonStatus.OK,
            profileList = emptyList(),
            currentProfile = gameUserManager.currentProfile
        )

        // The current profile is read from the agent separately, after the profile list.
        return ProfilesResult(
            status = CommonStatus.OK,
            profileList = userProfileList,
            currentProfile = gameUserManager.currentProfile
        )
    }

    override suspend fun logout(): Status {
        val gameUserManager = waitForGameUserManager() ?: return CommonStatus.NOT_INITIALIZED

        // The agent's status is returned unchanged, so callers see its own error codes.
        return gameUserManager.logout()
    }

    override suspend fun refreshProfiles(): Status {
        val gameUserManager = waitForGameUserManager() ?: return CommonStatus.NOT_INITIALIZED

        return gameUserManager.refreshProfiles()
    }

    /**
     * The guid and PIN are passed through unchecked. Without an agent, the result holds
     * NOT_INITIALIZED and null as its second value.
     */
    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.SelectProfileResult {
        val gameUserManager = waitForGameUserManager() ?: return UserAgent.SelectProfileResult(CommonStatus.NOT_INITIALIZED, null)

        return gameUserManager.selectProfile(profileGuid, pin)
    }

    companion object {
        /**
         * Tag used for this class's log output.
         */
        const val TAG = "nf_ProfilesGateRepository"
    }
}
