package com.netflix.games.progression.achievements.calls

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementError
import com.netflix.games.progression.achievements.AchievementTime
import com.netflix.games.progression.achievements.analytics.AchievementAnalytics
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLogger as MarkAchievementsReadMutation
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationType as ReadAchievementInput
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEvent as ReadAchievementSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationsRegistrationType as ReadArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnknownAchievementError as UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * Marks the set of achievementEntries as read on the server.
 *
 * Note that [ApolloException]s are NOT thrown from the execute method.
 */
internal class AchievementReadCall(
  private val profileId: String?,
  private val entries: List<AchievementEntry>,
  private val client: GraphQlClient,
  private val listener: AchievementAnalytics,
  private val tag: String,
) {
  /**
   * Execute the call to mark the requested IDs as read.
   *
   * Note that [ApolloException]s are NOT thrown from this method.
   */
  @Suppress("TooGenericExceptionCaught")
  suspend fun execute(): List<AchievementCall.Result> {
    // check user profile
    if (profileId == null) {
      // Without a profile no request is sent. Every entry fails with the same error, one result
      // per entry.
      return errorResults(AchievementError.ERROR_USER_PROFILE_NOT_SELECTED, entries, null, null)
    }

    // mark the requested ids as read
    val achievementIds = entries.map { ReadAchievementInput(it.achievementId, AchievementTime.currentTimestamp()) }
    // Each input is stamped with the client's current time when built. All entries share one
    // mutation.
    val query = MarkAchievementsReadMutation(achievementIds)
    try {
      val response: ApolloResponse<MarkAchievementsReadMutation.Data> = client.mutate(
        query,
        RequestPriority.NORMAL,
        profileId,
        tag = tag,
      )
      val responseId = response.traceId()
      val responseData = response.data
      val resultSet = responseData?.readAchievements
      // A missing or empty result set fails every entry with ERROR_UNAVAILABLE, where the unlock
      // call uses ERROR_INTERNAL.
      if (resultSet == null || resultSet.isEmpty()) {
        return errorResults(
          AchievementError.ERROR_UNAVAILABLE,
          entries,
          null,
          responseId,
        )
      } else {
        // Unknown typenames, missing payloads and ids not among entries are dropped. Callers
        // cannot assume one result per entry.
        return resultSet.mapNotNull { result ->
          when (result.__typename) {
            ReadAchievementSuccess.type.name -> {
              val readAchievementId = result.onReadAchievementSuccess?.achievementId
              val readEntry = findEntry(readAchievementId, entries)
              val readTime = result.onReadAchievementSuccess

              if (readTime != null && readEntry != null) {
                AchievementCall.Result.Success(
                  if (readEntry.achievementId == readTime.achievementId) {
                    // The read time comes from the server's reply. The state moves to
                    // UNLOCKED_NOTIFIED.
                    readEntry.copy(
                      readTime = AchievementTime.parseTimestamp(
                        readTime.readTime.toString(),
                        AchievementActionType.achievementReadReceipt,
                        readEntry.achievementId,
                        listener,
                      ),
                      state = AchievementStatus.UNLOCKED_NOTIFIED,
                    )
                  } else {
                    val exception =
                      IllegalStateException("mismatch ${readEntry.achievementId} of ${readTime.achievementId} ")
                    listener.logError(
                      AchievementError.ERROR_INTERNAL,
                      AchievementActionType.achievementReadReceipt,
                      0,
                      readTime.achievementId,
                      exception,
                      tag,
                    )
                    // This returns from the mapNotNull lambda, so the mismatched entry yields no
                    // result at all.
                    return@mapNotNull null
                  },
                  responseId,
                )
              } else {
                return@mapNotNull null
              }
            }
            UnknownAchievementError.type.name -> {
              // These failures carry no response id, unlike the success results.
              val archivedAchievementId = result.onAchievementError?.achievementId
              val failureAnalyticsReason = result.onAchievementError?.message
              findEntry(archivedAchievementId, entries)?.let {
                AchievementCall.Result.Failure(
                  AchievementError.ERROR_UNKNOWN_ACHIEVEMENT,
                  it,
                  failureAnalyticsReason,
                )
              }
            }
            ReadArchivedAchievementError.type.name -> {
              val archivedAchievementId = result.onAchievementError?.achievementId
              // The id is read from onAchievementError but the message from
              // onArchivedAchievementError.
              val failureAnalyticsReason = result.onArchivedAchievementError?.message
              findEntry(archivedAchievementId, entries)?.let {
                AchievementCall.Result.Failure(
                  AchievementError.ERROR_ARCHIVED_ACHIEVEMENT,
                  it,
                  failureAnalyticsReason,
                )
              }
            }
            else -> null
          }
        }
      }
    } catch (e: ApolloException) {
      val errorType =
        if (e is ApolloNetworkException) AchievementError.ERROR_NETWORK else AchievementError.ERROR_INTERNAL
      // The whole entry list is logged in the id slot, since every entry fails.
      listener.logError(errorType, AchievementActionType.achievementReadReceipt, 0, entries.toString(), e, tag)
      // The exception message is not forwarded, so these failures carry no reason.
      return errorResults(errorType, entries, null, null)
    }
  }

  companion object {
    /**
     * errorMessage is ignored, so every failure built here has a null message. Only methodName is
     * passed on.
     */
    private fun errorResults(
      error: AchievementError,
      entries: List<AchievementEntry>,
      errorMessage: String?,
      methodName: String?,
    ): List<AchievementCall.Result> = entries.map { AchievementCall.Result.Failure(error, it, null, methodName) }

    private fun findEntry(id: String?, entries: List<AchievementEntry>) = entries.find { it.achievementId == id }
  }
}
