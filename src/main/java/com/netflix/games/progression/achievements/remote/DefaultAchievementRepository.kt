/*
 * Sends each repository call to a request object built from the profile, the achievements, the
 * GraphQL client given earlier through setClient, the shared platform logger and the trace id,
 * then returns whatever that request's execute yields. Until setClient has run, no request is
 * built: fetchAchievements returns one Failure with ERROR_PLATFORM_NOT_INITIALIZED, and both
 * update calls return one such Failure per input achievement. The platform defaults to a new
 * AchievementMetricsLoggerImpl unless the constructor is given one.
 */
package com.netflix.games.progression.achievements.remote

import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.calls.AchievementReadCall as PutAchievementsRequest
import com.netflix.games.progression.achievements.calls.AchievementUnlockCall as SetAchievementsRequest
import com.netflix.games.progression.achievements.e.AchievementMetricsLogger as AchievementPlatform
import com.netflix.games.progression.achievements.e.AchievementMetricsLoggerImpl
import com.netflix.games.progression.achievements.remote.AchievementRepository.AchievementsResult
import com.netflix.games.progression.achievements.remote.AchievementRepository.UpdateResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

internal class DefaultAchievementRepository(
    private val platform: AchievementPlatform = AchievementMetricsLoggerImpl()
) : AchievementRepository {
    /**
     * Null until setClient runs; each method reads it once into a local, so one call keeps using
     * the same client throughout.
     */
    private var client: GraphQlClient? = null

    override fun setClient(client: GraphQlClient) {
        this.client = client
    }

    override suspend fun fetchAchievements(profileId: String, traceId: String): AchievementsResult {
        val client = this.client ?: return AchievementsResult.Failure(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED)
        val request = FetchAchievementsRequest(profileId, client, platform, traceId)
        return request.execute()
    }

    override suspend fun setAchievements(profileId: String, achievements: List<AchievementEntry>, traceId: String): List<UpdateResult> {
        // With no client, the result list stays parallel to the input, so callers can still match
        // each result to its entry.
        val client = this.client ?: return notInitializedResults(achievements)
        val request = SetAchievementsRequest(profileId, achievements, client, platform, traceId)
        return request.execute()
    }

    override suspend fun putAchievements(profileId: String, achievements: List<AchievementEntry>, traceId: String): List<UpdateResult> {
        val client = this.client ?: return notInitializedResults(achievements)
        val request = PutAchievementsRequest(profileId, achievements, client, platform, traceId)
        return request.execute()
    }

    /**
     * Example: two entries in gives two Failures, each carrying its own entry; an empty list gives
     * an empty list.
     */
    private fun notInitializedResults(achievements: List<AchievementEntry>): List<UpdateResult> = achievements.map { achievement ->
        UpdateResult.Failure(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED, achievement)
    }
}
