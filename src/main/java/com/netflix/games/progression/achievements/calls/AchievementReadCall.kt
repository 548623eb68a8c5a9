/*
 * Sends one GraphQL mutation that marks a batch of achievement entries as read for a profile, then
 * turns the reply into per-entry update results. execute first checks for a profile. It then
 * builds one input per entry, stamped with the current time, and calls the client. Each typed
 * result item is mapped back to the local entry whose name it carries. Successes become copies of
 * that entry in the UNLOCKED_NOTIFIED state, known error types become failures, and other items
 * are dropped, so the returned list can be shorter than entries. An ApolloException is logged
 * through the listener and becomes one failure per entry instead of being thrown.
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
  suspend fun execute(): List<UpdateResult> {
    // check user profile
    if (profileId == null) {
      // Without a profile no request is made and every entry comes back as a failure, so a list of
      // three entries yields three ERROR_USER_PROFILE_NOT_SELECTED results.
      return errorResults(AchievementError.ERROR_USER_PROFILE_NOT_SELECTED, entries, null, null)
    }

    // mark the requested ids as read
    val achievementIds = entries.map { ReadAchievementInput(it.name, AchievementTime.now().toString()) }
    // All entries go into a single mutation. Each input pairs the entry name with a timestamp
    // taken from AchievementTime.now() while that entry is mapped.
    val query = MarkAchievementsReadMutation(achievementIds)
    try {
      val response: ApolloResponse<MarkAchievementsReadMutation.Data> = client.mutate(
        query,
        RequestPriority.NORMAL,
        profileId,
        requestId = tag,
      )
      // The trace id is read before the data is inspected so it can be attached to success results
      // and to the blanket failures below.
      val responseId = response.traceId()
      val responseData = response.data
      val resultSet = responseData?.ngpAchievement_unlockedMarkAsRead
      // A missing or empty result set says nothing about individual entries, so every requested
      // entry is reported as ERROR_UNAVAILABLE with the trace id.
      if (resultSet == null || resultSet.isEmpty()) {
        return errorResults(
          AchievementError.ERROR_UNAVAILABLE,
          entries,
          null,
          responseId,
        )
      } else {
        // Results are matched by name, not by position. Entries with no matching item, and items
        // that name no requested entry, produce nothing. For example, entries a and b with a reply
        // holding only a success for a give a one-element list.
        return resultSet.mapNotNull { result ->
          when (result.__typename) {
            // Success items carry the achievement name and the server's read time in
            // onMarkAsReadSuccess.
            ReadAchievementSuccess.type.name -> {
              val readAchievementId = result.onMarkAsReadSuccess?.achievementName
              val readEntry = findEntry(readAchievementId, entries)
              val readTime = result.onMarkAsReadSuccess

              // Both the payload and a matching entry are required. The RFC 3339 read time is
              // converted to Unix time for notificationTimestamp, with the listener and entry name
              // passed to the converter, and the state moves to UNLOCKED_NOTIFIED.
              if (readTime != null && readEntry != null) {
                UpdateResult.Success(
                  if (readEntry.name == readTime.achievementName) {
                    readEntry.copy(
                      notificationTimestamp = AchievementTime.convertRfc3339ToUnixTime(
                        readTime.readAt.toString(),
                        AchievementActionType.achievementReadReceipt,
                        readEntry.name,
                        listener,
                      ),
                      state = AchievementStatus.UNLOCKED_NOTIFIED,
                    )
                  } else {
                    // When the names differ, the mismatch is logged as ERROR_INTERNAL. The
                    // labelled return then drops the whole item rather than wrapping anything in
                    // Success.
                    val exception =
                      IllegalStateException("mismatch ${readEntry.name} of ${readTime.achievementName} ")
                    listener.logError(
                      AchievementError.ERROR_INTERNAL,
                      AchievementActionType.achievementReadReceipt,
                      0,
                      readTime.achievementName,
                      exception,
                      tag,
                    )
                    return@mapNotNull null
                  },
                  responseId,
                )
              } else {
                // A success item with no payload, or with no matching requested entry, is skipped
                // without logging.
                return@mapNotNull null
              }
            }
            // Unknown-achievement items become ERROR_UNKNOWN_ACHIEVEMENT failures carrying the
            // server message. No trace id is passed here, unlike on the success path.
            UnknownAchievementError.type.name -> {
              val archivedAchievementId = result.onUnknownAchievementError?.achievementName
              val failureAnalyticsReason = result.onUnknownAchievementError?.message
              findEntry(archivedAchievementId, entries)?.let {
                UpdateResult.Failure(
                  AchievementError.ERROR_UNKNOWN_ACHIEVEMENT,
                  it,
                  failureAnalyticsReason,
                )
              }
            }
            // This branch yields ERROR_ARCHIVED_ACHIEVEMENT failures and, as in the unknown case,
            // only for a name that matches a requested entry.
            ReadArchivedAchievementError.type.name -> {
              // The id and the message both come from onAchievementLockedError.
              val archivedAchievementId = result.onAchievementLockedError?.achievementName
              val failureAnalyticsReason = result.onAchievementLockedError?.message
              findEntry(archivedAchievementId, entries)?.let {
                UpdateResult.Failure(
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
      // An ApolloNetworkException maps to ERROR_NETWORK and every other ApolloException to
      // ERROR_INTERNAL. Exceptions of other types are not caught here.
      val errorType =
        if (e is ApolloNetworkException) AchievementError.ERROR_NETWORK else AchievementError.ERROR_INTERNAL
      // A single log call covers the whole batch and uses the string form of the entry list as its
      // identifier. Every entry is then reported as a failure with no message and no trace id.
      listener.logError(errorType, AchievementActionType.achievementReadReceipt, 0, entries.toString(), e, tag)
      return errorResults(errorType, entries, null, null)
    }
  }

  companion object {
    /**
     * Builds one Failure per entry, all with the same error and a null message. Callers pass the
     * response trace id, or null, as the last argument.
     */
    private fun errorResults(
      error: AchievementError,
      entries: List<AchievementEntry>,
      errorMessage: String?,
      methodName: String?,
    ): List<UpdateResult> = entries.map { UpdateResult.Failure(error, it, null, methodName) }

    /**
     * Returns the first entry whose name equals id, so duplicate names resolve to the earliest
     * entry. When nothing matches it returns null.
     */
    private fun findEntry(id: String?, entries: List<AchievementEntry>) = entries.find { it.name == id }
  }
}
