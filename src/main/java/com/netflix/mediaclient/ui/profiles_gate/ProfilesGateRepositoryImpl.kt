package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.set
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult

class ProfilesGateRepositoryImpl: ProfilesGateRepository {

    private var gameUserManager: GameUserManager? = null

    // Waits once for the GameUserManager agent and caches it for later calls.
    private suspend fun waitForGameUserManager(): GameUserManager? {
        if (gameUserManager != null) {
            return gameUserManager
        }

        // A null result is stored but never trusted: the check above lets the next call wait for
        // the agent again.
        gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        if (gameUserManager == null) {
            Log.CompositeMetrics(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
        }
        return gameUserManager
    }

    override suspend fun getProfilesList(): ProfilesResult {
        // With no agent, every method here returns set.CpuMetricsCollector; this one also reports
        // no active profile.
        val gameUserManager = waitForGameUserManager() ?: return ProfilesResult(
            status = set.CpuMetricsCollector,
            profilesList = emptyList(),
            currentActiveProfile = null
        )

        // A null list from isValid() still returns set.diff, the same status as success, with an
        // empty list, and the active profile is still read.
        val userProfileList = gameUserManager.isValid()?.toList() ?: return ProfilesResult(
            status = set.diff,
            profilesList = emptyList(),
            currentActiveProfile = gameUserManager.CompositeMetricsCollector()
        )

        return ProfilesResult(
            status = set.diff,
            profilesList = userProfileList,
            currentActiveProfile = gameUserManager.CompositeMetricsCollector()
        )
    }

    override suspend fun logout(): Status {
        val gameUserManager = waitForGameUserManager() ?: return set.CpuMetricsCollector

        return gameUserManager.CompositeMetrics()
    }

    override suspend fun refreshProfiles(): Status {
        val gameUserManager = waitForGameUserManager() ?: return set.CpuMetricsCollector

        return gameUserManager.diff()
    }

    override suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.putMetric {
        val gameUserManager = waitForGameUserManager() ?: return UserAgent.putMetric(set.CpuMetricsCollector, null)

        return gameUserManager.getMetric(profileGuid, pin)
    }

    companion object {
        const val TAG = "nf_ProfilesGateRepository"
    }
}
