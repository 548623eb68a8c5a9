/*
 * Selects a profile by waiting for the GameUserManager agent and forwarding the guid and PIN to
 * it, then returning its status and profile in a new result.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent

class ProfilePinRepository : IProfilePinRepository {
    override suspend fun selectProfile(profileGuid : String?, pin : String?) : UserAgent.SelectProfileResult {
        val userAgent = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        // When no agent is available, a NOT_INITIALIZED result with no profile is returned instead
        // of throwing.
        if (userAgent == null) {
            Log.CompositeMetrics(TAG, "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
            val status : Status = CommonStatus.NOT_INITIALIZED
            return UserAgent.SelectProfileResult(status, null)
        }

        // A null guid is sent as an empty string, and the PIN is passed unchanged, even if null.
        val result = userAgent.selectProfile(profileGuid.orEmpty(), pin)
        val status = result.status
        val profile = result.profile
        return UserAgent.SelectProfileResult(status, profile)
    }

    companion object {
        const val TAG = "nf_ProfilePinRepository"
    }
}
