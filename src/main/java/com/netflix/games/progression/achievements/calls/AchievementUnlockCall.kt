/*
 * Sends one GraphQL mutation that unlocks a batch of achievement entries for a profile, then
 * converts the reply into per-entry update results. execute follows the same steps as the read
 * call: profile check, one timestamped input per entry, a single client request, then name-based
 * matching of typed result items. Successes become entry copies with an unlock timestamp and the
 * UNLOCKED_NOTIFY_USER state. Unknown and archived errors become failures that carry the trace id.
 * An ApolloException is logged and becomes one failure per entry carrying the exception message.
 */
package com.netflix.games.progression.achievements.calls

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus as AchievementError
import com.netflix.games.progression.achievements.AchievementUtil as AchievementTime
import com.netflix.games.progression.achievements.e.AchievementMetricsLogger as AchievementAnalytics
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState as AchievementStatus
import com.netflix.games.progression.achievements.remote.AchievementRepository.UpdateResult
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEvent as UnlockAchievementInput
import com.netflix.nfgsdk.internal.graphql.data.type.Tracked
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationsRegistrationType
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * Unlocks the set of achievementEntries on the server.
 *
 * Note that [ApolloException]s are NOT thrown from the execute method.
 */
internal class AchievementUnlockCall(
  private val profileId: String?,
  private val entries: List<AchievementEntry>,
  private val client: GraphQlClient,
  private val listener: AchievementAnalytics,
  private val tag: String?,
) {
  /**
   * Execute the call to mark the requested IDs as unlocked.
   *
   * Note that [ApolloException]s are NOT thrown from this method.
   */
  @Suppress("TooGenericExceptionCaught")
  suspend fun execute(): List<UpdateResult> {
    // check user profile
    if (profileId == null) {
      // No request is made without a profile. Each entry becomes an
      // ERROR_USER_PROFILE_NOT_SELECTED failure.
      return errorResults(AchievementError.ERROR_USER_PROFILE_NOT_SELECTED, entries, null, null)
    }

    // unlock the requested ids
    val ids = entries.map { UnlockAchievementInput(it.name, AchievementTime.now().toString()) }
    // The whole batch is sent in one mutation. Each input holds the entry name and a timestamp
    // from AchievementTime.now().
    val query = UnlockAchievementsMutation(ids)
    try {
      val graphqlResponse: ApolloResponse<UnlockAchievementsMutation.Data> =
        client.mutate(query, RequestPriority.NORMAL, profileId, requestId = tag)
      // The trace id is kept so that every success and failure built from this reply can carry it.
      val responseId = graphqlResponse.traceId()
      val responseData = graphqlResponse.data
      val resultSet = responseData?.ngpAchievementUnlock
      // A null or empty result set is treated as ERROR_INTERNAL for every requested entry, not as
      // unavailable.
      if (resultSet == null || resultSet.isEmpty()) {
        return errorResults(
          AchievementError.ERROR_INTERNAL,
          entries,
          null,
          responseId,
        )
      } else {
        // Only items whose name matches a requested entry produce results. Two entries answered by
        // one success therefore return a single result.
        return resultSet.mapNotNull { result ->
          when (result.__typename) {
            // The success branch reads the name and unlock time from
            // asNGPAchievement_UnlockSuccess.
            Tracked.CompositeMetrics().name -> {
              val unlockedAchievementId = result.asNGPAchievement_UnlockSuccess?.achievementName
              val unlockedEntry = findEntry(unlockedAchievementId, entries)
              val response = result.asNGPAchievement_UnlockSuccess

              // The server's RFC 3339 unlockedAt value is converted to Unix time for
              // unlockTimestamp, and the state becomes UNLOCKED_NOTIFY_USER, which marks the entry
              // as needing to be shown to the user.
              if (response != null && unlockedEntry != null) {
                UpdateResult.Success(
                  if (unlockedEntry.name == response.achievementName) {
                    unlockedEntry.copy(
                      unlockTimestamp = AchievementTime.convertRfc3339ToUnixTime(
                        response.unlockedAt.toString(),
                        AchievementActionType.achievementUnlock,
                        unlockedEntry.name,
                        listener,
                      ),
                      state = AchievementStatus.UNLOCKED_NOTIFY_USER,
                    )
                  } else {
                    // A name mismatch is logged as ERROR_INTERNAL under the unlock action, and the
                    // labelled return drops the item entirely.
                    val exception =
                      IllegalStateException("mismatch ${unlockedEntry.name} of ${response.achievementName} ")
                    listener.logError(
                      AchievementError.ERROR_INTERNAL,
                      AchievementActionType.achievementUnlock,
                      0,
                      response.achievementName,
                      exception,
                      tag,
                    )
                    return@mapNotNull null
                  },
                  responseId,
                )
              } else {
                // A success item with no payload or no matching requested entry is skipped.
                return@mapNotNull null
              }
            }
            // Unknown-achievement items become ERROR_UNKNOWN_ACHIEVEMENT failures carrying
            // optionalText and the trace id.
            NGPAchievement_UnknownAchievementError.type().name -> {
              val latestId = result.asNGPAchievement_UnknownAchievementError?.achievementName
              val failureAnalyticsReason = result.asNGPAchievement_UnknownAchievementError?.optionalText
              findEntry(latestId, entries)?.let {
                UpdateResult.Failure(
                  AchievementError.ERROR_UNKNOWN_ACHIEVEMENT,
                  it,
                  failureAnalyticsReason,
                  responseId,
                )
              }
            }
            // Archived-achievement items become ERROR_ARCHIVED_ACHIEVEMENT failures, using the
            // name and optionalText from asNGPAchievement_ArchivedAchievementError.
            PushNotificationsRegistrationType.type.name -> {
              val archivedAchievementId = result.asNGPAchievement_ArchivedAchievementError?.achievementName
              val failureAnalyticsReason = result.asNGPAchievement_ArchivedAchievementError?.optionalText
              findEntry(archivedAchievementId, entries)?.let {
                UpdateResult.Failure(
                  AchievementError.ERROR_ARCHIVED_ACHIEVEMENT,
                  it,
                  failureAnalyticsReason,
                  responseId,
                )
              }
            }
            else -> null
          }
        }
      }
    } catch (e: ApolloException) {
      // Network exceptions map to ERROR_NETWORK and every other ApolloException to ERROR_INTERNAL.
      // Only ApolloException is caught.
      val errorType =
        if (e is ApolloNetworkException) AchievementError.ERROR_NETWORK else AchievementError.ERROR_INTERNAL
      listener.logError(errorType, AchievementActionType.achievementUnlock, 0, entries.toString(), e, tag)
      // Unlike the read call, the exception message is kept on each failure. No trace id exists
      // because no response arrived.
      return errorResults(errorType, entries, e.message, null)
    }
  }

  companion object {
    /**
     * Returns the first entry with a matching name, or null when none matches.
     */
    private fun findEntry(id: String?, entries: List<AchievementEntry>): AchievementEntry? =
      entries.find { it.name == id }

    /**
     * Builds one Failure per entry with the shared error and message. The last argument is the
     * response trace id at the call sites that have one.
     */
    private fun errorResults(
      error: AchievementError,
      entries: List<AchievementEntry>,
      errorMessage: String?,
      methodName: String?,
    ): List<UpdateResult> =
      entries.map { UpdateResult.Failure(error, it, errorMessage, methodName) }
  }
}
