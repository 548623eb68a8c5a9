/*
 * Queries one profile's achievements through the GraphQL client and turns each returned item into
 * an AchievementEntry. execute is the single entry point. A null profile fails at once. A
 * non-empty reply is mapped item by item, in server order, into a Success that carries the
 * response's trace id. A missing or empty list becomes ERROR_INTERNAL. Apollo exceptions are
 * logged through the platform and mapped to a network or internal error. Timestamps are parsed by
 * time, which logs under the request trace id or, if that is null, the achievement name.
 */
package com.netflix.games.progression.achievements.remote

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.AchievementUtil
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.games.progression.achievements.e.AchievementMetricsLogger as AchievementPlatform
import com.netflix.games.progression.achievements.remote.AchievementRepository.AchievementsResult
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery
import com.netflix.nfgsdk.internal.graphql.impl.traceId

internal class FetchAchievementsRequest(
    private val profileId: String?,
    private val client: GraphQlClient,
    private val platform: AchievementPlatform,
    private val traceId: String?
) {
    suspend fun execute(): AchievementsResult {
        // The check comes before any query is sent, so no network traffic happens without a
        // profile.
        if (profileId == null) {
            return AchievementsResult.Failure(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        }
        return try {
            val resp = client.query(AchievementsQuery(), profileId, traceId)

            val achievementsFragment = resp.data?.ngpAchievements
            // This local shadows the constructor's traceId, so results carry the response's id,
            // while time() and the catch block still use the request's id.
            val traceId = resp.traceId()

            if (!achievementsFragment.isNullOrEmpty()) {
                // The non-empty check above makes index 0 safe to read here.
                Log.i(TAG, "got achievements from server count: ${achievementsFragment.size}, ${achievementsFragment[0].achievement}")

                val retVal = buildList {
                    for (obj in achievementsFragment) {
                        val achievementFragment = obj.achievement
                        val definition = achievementFragment.definition?.achievementDefinition
                        val status = achievementFragment.status.achievementStatus

                        // An achievement is unlocked when the server gives its unlock, and the
                        // player has seen it once the server has its read receipt. Only a locked
                        // one can be hidden.
                        val unlocked = status.onNGPAchievementUnlocked
                        // Locked simply means the status has no unlocked branch; there is no third
                        // case.
                        val isLocked = unlocked == null
                        // An unlocked achievement, or a locked one without the flag, counts as not
                        // hidden.
                        val isHidden = status.onNGPAchievementLocked?.isHidden ?: false
                        // Server fields are copied as given. Type, stat fields and both retry
                        // counts are fixed defaults, so every fetched entry starts with no
                        // retries. Example: unlocked with markedReadAt set gives stateFor(false,
                        // false, true) and a notificationTimestamp.
                        val e = AchievementEntry(
                            profileId,
                            achievementFragment.name,
                            title = definition?.title,
                            lockedDescription = definition?.lockedDescription,
                            unlockedDescription = definition?.unlockedDescription,
                            lockedIconUrl = definition?.lockedIconUrl?.toString(),
                            unlockedIconUrl = definition?.unlockedIconUrl?.toString(),
                            unlockTimestamp = unlocked?.let { time(it.unlockedAt, achievementFragment.name) },
                            notificationTimestamp = unlocked?.markedReadAt?.let { time(it, achievementFragment.name) },
                            remoteCreateTimestamp = definition?.createdAt?.let { time(it, achievementFragment.name) },
                            achievementType = AchievementType.STANDARD,
                            statName = null,
                            statThresholdValue = 0L,
                            state = AchievementState.stateFor(isHidden, isLocked, unlocked?.markedReadAt != null),
                            unlockRetryCount = 0,
                            notifyRetryCount = 0,
                            lockedSortOrder = definition?.lockedSortOrder ?: 0,
                        )
                        add(e)
                    }
                }
                // The list always holds one entry per server item, with no filtering.
                AchievementsResult.Success(retVal, traceId)
            } else {
                // No achievements came back from the server
                AchievementsResult.Failure(AchievementStatus.ERROR_INTERNAL, traceId)
            }
        } catch (e: ApolloException) {
            // Only ApolloNetworkException counts as a network error; every other Apollo failure is
            // reported as internal.
            val status = if (e is ApolloNetworkException) {
                AchievementStatus.ERROR_NETWORK
            } else {
                AchievementStatus.ERROR_INTERNAL
            }
            // Logged with the request's trace id, since no response exists. The returned Failure
            // carries no trace id.
            platform.logError(status, AchievementActionType.listAchievements, 0, null, e, traceId)
            AchievementsResult.Failure(status)
        }
    }

    /**
     * Takes Any because the server scalars are converted with toString before parsing; the name is
     * used as the log key when no trace id was given.
     */
    private fun time(rfc3339: Any, name: String): Long =
        AchievementUtil.convertRfc3339ToUnixTime(rfc3339.toString(), AchievementActionType.listAchievements, traceId ?: name, platform)

    companion object {
        private const val TAG = "nf_achievements_RequestAchievements"
    }
}
