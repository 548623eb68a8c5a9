/*
 * Serves one profile's achievements by joining a local store (apiMetrics) with a remote source
 * (achievementsMetrics). The observe methods start a background fetch on the IO dispatcher and
 * return store flows right away. refreshAchievements waits for a fetch, reads the stored entries
 * and marks them read. A fetch writes to the store only when the remote status is OK. A null
 * profileId gives empty flows or a profile-not-selected failure.
 */
package com.netflix.games.progression.achievements.repository

import com.netflix.games.network.NetworkStatus
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementsResult
import com.netflix.games.progression.achievements.AchievementsStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStateConverter
import com.netflix.games.progression.achievements.remote.AchievementsRemoteDataSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsStore
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class AchievementsRepository(
    private val apiMetrics: AchievementsStore,
    private val achievementsMetrics: AchievementsRemoteDataSource,
    private val profileId: String?,
    private val network: NetworkStatus
) {
    fun achievementEntries(request: AchievementsFilter): Flow<List<AchievementEntry>> {
        return if (profileId != null) {
            // Refresh in the background while the stored entries are observed
            CoroutineScope(Dispatchers.IO).launch {
                fetchAchievements()
            }
            apiMetrics.observeAchievements(profileId, request)
        } else {
            flowOf(emptyList())
        }
    }

    /**
     * Early exits before any remote call leave traceId at its null default.
     */
    data class RefreshAchievementsResult(
        val status: AchievementsStatus,
        val traceId: String? = null
    )

    suspend fun refreshAchievements(traceId: String?): AchievementsResult {
        val achievements = mutableListOf<Achievement>()

        if (profileId == null) {
            return AchievementsResult.Failure(AchievementsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        }

        /**
         * Offline with cached entries still goes on: the fetch then returns ERROR_NETWORK, and the
         * when below turns that into a Success with the stored list.
         */
        if (!network.isConnected()) {
            if (!hasCachedAchievements(profileId)) {
                return AchievementsResult.Failure(AchievementsStatus.ERROR_NETWORK)
            }
        }

        val result = fetchAchievements(traceId)

        /**
         * The store is read after the fetch, so entries saved by a successful fetch are in this
         * list; each state value is mapped through AchievementStateConverter.fromValue.
         */
        apiMetrics.getAchievements(profileId).forEach {
            achievements.add(
                Achievement(
                    it.achievementId(),
                    AchievementStateConverter.fromValue(it.stateValue())
                )
            )
        }

        /**
         * Every path that gets past the early returns marks the profile's achievements as read,
         * whether the fetch worked or not.
         */
        apiMetrics.onAchievementsRead(profileId)

        /**
         * Example: the remote returns ERROR_NETWORK and the store holds 3 entries, so the result
         * is Success with those 3 and the remote trace id.
         */
        return when (result.status) {
            AchievementsStatus.OK -> {
                AchievementsResult.Success(achievements, result.traceId)
            }
            else -> {
                // A failed refresh still succeeds when stored achievements can be shown
                if (!hasCachedAchievements(profileId)) {
                    AchievementsResult.Failure(result.status, result.traceId)
                } else {
                    AchievementsResult.Success(achievements, result.traceId)
                }
            }
        }
    }

    suspend fun fetchAchievements(traceId: String? = null): RefreshAchievementsResult {
        // Network is checked before the profile, so a null profile while offline reports
        // ERROR_NETWORK here, while refreshAchievements reports the profile error first.
        if (!network.isConnected()) {
            return RefreshAchievementsResult(AchievementsStatus.ERROR_NETWORK)
        }

        Log.debug("nf_achievements_operationGet", "refreshAchievements")

        if (profileId == null) {
            return RefreshAchievementsResult(AchievementsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        }

        val result = achievementsMetrics.fetchAchievements(profileId, traceId)

        if (result.status() == AchievementsStatus.OK) {
            // An OK status with a null list saves nothing but is still reported as OK.
            result.achievements()?.let { apiMetrics.saveAchievements(it) }
        }

        return RefreshAchievementsResult(
            status = result.status(),
            traceId = result.traceId()
        )
    }

    fun achievementCounts(): Flow<AchievementCount> {
        return if (profileId != null) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchAchievements()
            }
            // zip pairs the nth unlocked count with the nth total, so the result waits for both
            // flows. Despite its name, totalAchieved is the unlocked count: 2 unlocked of 5 gives
            // AchievementCount(2, 5).
            apiMetrics.observeUnlockedCount(profileId).zip(
                apiMetrics.observeTotalCount(profileId)
            ) { totalAchieved, total ->
                AchievementCount(totalAchieved, total)
            }
        } else {
            // With no profile, a single zero-of-zero count is emitted and no fetch starts.
            flowOf(AchievementCount(0, 0))
        }
    }

    private suspend fun hasCachedAchievements(profileId: String): Boolean {
        // first() suspends for the total count's first emission; a value above zero means at least
        // one entry is stored.
        return apiMetrics.observeTotalCount(profileId).first() > 0
    }
}
