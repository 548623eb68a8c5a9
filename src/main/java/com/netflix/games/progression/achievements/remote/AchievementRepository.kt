package com.netflix.games.progression.achievements.remote

import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

interface AchievementRepository {
    /**
     * Sets the [GraphQlClient] to use for service coms
     * @param client the graphql client
     */
    fun setClient(client: GraphQlClient)

    /**
     * Fetches the achievements from the server
     * @param profileId the profile id of the achievements to fetch
     * @param traceId the trace id to use for the request
     * @return an instance of the achievement result.
     */
    suspend fun fetchAchievements(profileId: String, traceId: String): AchievementsResult

    /**
     * Sends the given achievements to the server
     * @param profileId the profile id of the achievements
     * @param achievements the achievements to send
     * @param traceId the trace id to use for the request
     * @return a result for each achievement.
     */
    suspend fun setAchievements(profileId: String, achievements: List<AchievementEntry>, traceId: String): List<UpdateResult>

    /**
     * Sends the given achievements to the server
     * @param profileId the profile id of the achievements
     * @param achievements the achievements to send
     * @param traceId the trace id to use for the request
     * @return a result for each achievement.
     */
    suspend fun putAchievements(profileId: String, achievements: List<AchievementEntry>, traceId: String): List<UpdateResult>

    /**
     * Result of the achievements update operations
     */
    sealed interface UpdateResult {
        val status: AchievementStatus
        // Nullable because a Failure may not be tied to any one entry, while a Success always
        // names its entry.
        val achievement: AchievementEntry?
        val traceId: String?

        data class Failure(
            override val status: AchievementStatus,
            override val achievement: AchievementEntry? = null,
            @JvmField val errorMessage: String? = null,
            override val traceId: String? = null
        ) : UpdateResult

        // Status is declared in the body, not the constructor, so it is always OK and is left out
        // of equals, hashCode, copy and toString.
        data class Success(override val achievement: AchievementEntry, override val traceId: String?) : UpdateResult {
            override val status = AchievementStatus.OK
        }
    }

    /**
     * Result of the achievements fetch operation
     */
    sealed interface AchievementsResult {
        val status: AchievementStatus
        /**
         * Nullable even on Success, because Success accepts a null list; callers must handle null
         * when the status is OK.
         */
        val achievements: List<AchievementEntry>?
        val traceId: String?

        data class Success(override val achievements: List<AchievementEntry>?, override val traceId: String?) : AchievementsResult {
            // Fixed to OK and, being declared in the body, excluded from data class equality like
            // the update Success.
            override val status = AchievementStatus.OK
        }

        /**
         * Achievements is typed Nothing?, so a fetch failure can never carry entries and callers
         * get null.
         */
        data class Failure(override val status: AchievementStatus, override val traceId: String? = null) : AchievementsResult {
            override val achievements: Nothing? = null
        }
    }
}
