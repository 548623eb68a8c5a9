package com.netflix.games.progression.achievements.remote

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementMetricsType
import com.netflix.games.progression.achievements.db.AchievementStateMapper
import com.netflix.games.progression.achievements.platform.AchievementPlatform
import com.netflix.games.progression.achievements.progress.ProgressValues
import com.netflix.games.progression.achievements.remote.AchievementRepository.AchievementsResult
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.PushCredentialsRequestedStatus
import com.netflix.nfgsdk.internal.graphql.data.type.TrackingInfo
import com.netflix.nfgsdk.internal.graphql.impl.traceId

internal class FetchAchievementsRequest(
    private val profileId: String?,
    private val client: GraphQlClient,
    private val platform: AchievementPlatform,
    private val traceId: String?
) {
    suspend fun execute(): AchievementsResult {
        // A null profile fails before any network call and reports nothing to the platform.
        if (profileId == null) {
            return AchievementsResult.Failure(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        }
        return try {
            val resp = client.execute(AchievementsQuery(), profileId, traceId)

            val achievementsFragment = resp.data?.achievements
            // This shadows the constructor's trace id, so results built from the response carry
            // the server's id. The catch block below still reports and returns using the
            // constructor's value.
            val traceId = resp.traceId()

            // A missing or empty list is a Failure with ERROR_INTERNAL, never a Success with no
            // entries. It still carries the trace id taken from the response.
            if (!achievementsFragment.isNullOrEmpty()) {
                // Indexing the first element relies on the non-empty check above.
                Log.i(TAG, "got achievements from server count: ${achievementsFragment.size}, ${achievementsFragment[0].fragment}")

                val retVal = buildList {
                    for (obj in achievementsFragment) {
                        val achievementFragment = obj.fragment

                        val score = achievementFragment.meta.definition
                        val scoreType = score.type

                        var current = 0L
                        var goal = 0L
                        var isLocked = true
                        var isHidden = false
                        var isGoal = false
                        // Current and goal are read only when the score type matches
                        // TrackingInfo's type name. Only those entries become unlocked; every
                        // other entry stays locked with current and goal at 0.
                        if (scoreType == TrackingInfo.type.name) {
                            current = score.target?.current?.let {
                                ProgressValues.parseAchievementProgress(it.toString(), AchievementActionType.listAchievements, achievementFragment.id, platform)
                            } ?: 0L
                            isLocked = false

                            val goalValue = score.target?.goal
                            // isGoal follows only the goal's presence. A missing current still
                            // becomes 0 and leaves isGoal untouched.
                            if (goalValue != null) {
                                goal = ProgressValues.parseAchievementProgress(goalValue.toString(), AchievementActionType.listAchievements, achievementFragment.id, platform)
                                isGoal = true
                            }
                        } else if (scoreType == PushCredentialsRequestedStatus.type.name) {
                            // The hidden flag is read only for this score type. All other entries
                            // are never hidden.
                            isHidden = score.options?.isHidden ?: false
                        }

                        val progress = achievementFragment.progress
                        val currentProgress = progress?.detail
                        val progressMetric = currentProgress?.metrics?.let {
                            ProgressValues.parseAchievementProgress(it.toString(), AchievementActionType.listAchievements, achievementFragment.id, platform)
                        } ?: 0L

                        // Without detail, both count and progress fall back to 0.
                        val countMetric = currentProgress?.count?.toInt() ?: 0
                        val e = AchievementEntry(
                            profileId,
                            achievementFragment.id,
                            key = currentProgress?.key,
                            name = currentProgress?.label,
                            iconUrl = currentProgress?.iconUrl,
                            description = currentProgress?.extra?.toString(),
                            metadata = currentProgress?.other?.toString(),
                            current = current,
                            goal = goal,
                            progress = progressMetric,
                            metricsType = AchievementMetricsType.GOAL_BASED,
                            sourceGame = null,
                            dateCompletedMillis = 0L,
                            state = AchievementStateMapper.fromFlags(isHidden, isLocked, isGoal),
                            rewardState = 0,
                            snoozeState = 0,
                            count = countMetric
                        )
                        add(e)
                    }
                }
                AchievementsResult.Success(retVal, traceId)
            } else {
                // No achievements came back from the server
                AchievementsResult.Failure(AchievementStatus.ERROR_INTERNAL, traceId)
            }
        } catch (e: ApolloException) {
            // Only ApolloException is caught; any other exception reaches the caller. The status
            // is reported to the platform first, and the returned Failure carries no trace id.
            val status = if (e is ApolloNetworkException) {
                AchievementStatus.ERROR_NETWORK
            } else {
                AchievementStatus.ERROR_INTERNAL
            }
            platform.report(status, AchievementActionType.listAchievements, 0, null, e, traceId)
            AchievementsResult.Failure(status)
        }
    }

    companion object {
        private const val TAG = "nf_achievements_RequestAchievements"
    }
}
