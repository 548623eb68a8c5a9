/*
 * Keeps one device's achievement entries in step with the server, using the DAO as the state that
 * all its steps share. Reads and observations are scoped to the user agent's current profile and
 * give an empty result when there is none. Marking unlocks rewrites local statuses first, then, if
 * sync is enabled, submits pending entries. The current profile goes before every other stored
 * profile. Submission sends batches to the service, sorts each response into upserts, deletes and
 * replacements, writes them back, and then logs each unlock.
 */
package com.netflix.games.progression.achievements.manager

import com.netflix.games.config.GamesConfig
import com.netflix.games.progression.achievements.AchievementUtils
import com.netflix.games.progression.achievements.ResultCode
import com.netflix.games.progression.achievements.db.AchievementDao
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.games.progression.achievements.logging.AchievementLogger
import com.netflix.games.progression.achievements.network.AchievementService
import com.netflix.games.progression.achievements.uiInfra.api.AchievementStore
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AchievementManager(
  private val userAgent: UserAgent?,
  private val repository: AchievementDao,
  private val metricsSource: AchievementService,
  private val diffSource: AchievementLogger,
  private val validator: GamesConfig
) {

  suspend fun loadEntries(): List<AchievementEntry> {
    // Without a current profile this returns at once, so no sync runs.
    val profileGuid = userAgent?.currentProfileGuid ?: return emptyList()
    // The read below waits for this sync call to finish, so it returns whatever the sync stored.
    AchievementSyncer(repository as AchievementStore, metricsSource, userAgent?.currentProfileGuid, validator)
      .sync(null)
    return repository.getEntries(profileGuid)
  }

  fun observeEntries(): Flow<List<AchievementEntry>> {
    val profileGuid = userAgent?.currentProfileGuid
    return if (profileGuid != null) {
      repository.observeEntries(profileGuid)
    } else {
      // Emits one empty list and completes, so a profile chosen later is not picked up by this
      // flow.
      flowOf(emptyList())
    }
  }

  /**
   * Marks the unlocked achievements among [ids] as waiting for the server and, when sync is
   * enabled, submits the pending entries of all profiles.
   */
  suspend fun updateUnlocked(ids: List<String>, profileGuid: String) {
    val guid = userAgent?.currentProfileGuid
    // Stays null when there is no current profile or the DAO returns null, and entries that are
    // not unlocked are dropped.
    val entries = guid?.let { myGuid ->
      repository.getEntriesByIds(myGuid, ids)?.filter { entry ->
        AchievementStatus.isUnlocked(entry.status)
      }?.map { entry ->
        entry.copy(
          lastUpdated = AchievementUtils.currentTime(),
          status = if (AchievementStatus.isServerUnlocked(entry.status)) {
            AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY
          } else {
            AchievementStatus.OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY
          }
        )
      }
    }
    // The rewrite is stored even when sync is disabled, so local state changes while offline.
    if (entries != null) {
      repository.upsert(entries)
    }
    if (!validator.isSyncEnabled()) {
      return
    }
    val currentProfileId = userAgent?.currentProfileGuid ?: return
    // The comparison with true treats null entries as no resync needed, and one matching entry is
    // enough to trigger it.
    if (entries?.any { entry -> AchievementStatus.needsResync(entry.status) } == true) {
      AchievementResultHandler.resync(
        currentProfileId,
        repository,
        metricsSource,
        diffSource
      )
    }

    syncAll(
      currentProfileId,
      repository,
      metricsSource,
      diffSource,
      profileGuid
    )
  }

  companion object {
    suspend fun syncAll(
      currentProfileId: String,
      repository: AchievementDao,
      metricsSource: AchievementService,
      diffSource: AchievementLogger,
      profileGuid: String
    ) {
      // The reset runs first, so syncPending reads the pending entries after that upsert.
      resetNotified(currentProfileId, repository)
      syncPending(currentProfileId, repository, metricsSource, diffSource, profileGuid)
      // The other profiles on the device are synced as well.
      repository.getProfileGuids()
        .filter { it != currentProfileId }
        .map { otherProfileId ->
          resetNotified(otherProfileId, repository)
          syncPending(otherProfileId, repository, metricsSource, diffSource, profileGuid)
        }
    }

    private suspend fun resetNotified(
      currentProfileId: String,
      repository: AchievementDao
    ) {
      val cached = repository.getPendingEntries(currentProfileId)
      if (cached.isEmpty()) {
        return
      }
      // Only entries with a valid unlock time and complete progress are rewritten; the rest keep
      // their status.
      val results = cached
        .filter { entry ->
          AchievementUtils.isValidTime(entry.unlockedAt) && AchievementUtils.isComplete(entry.progress)
        }
        .map { entry ->
          entry.copy(
            status = AchievementStatus.UNLOCKED_NOTIFIED
          )
        }
      // This can run with an empty list when the filter removes every entry.
      repository.upsert(results)
    }

    /**
     * Writes in a fixed order (upsert, then delete, then replace), skipping any empty list.
     */
    private suspend fun applyResults(
      upserted: List<AchievementEntry>,
      removed: List<AchievementEntry>,
      replaced: List<AchievementEntry>,
      currentProfileId: String,
      repository: AchievementDao
    ) {
      if (upserted.isNotEmpty()) {
        repository.upsert(upserted)
      }
      if (removed.isNotEmpty()) {
        repository.delete(removed)
      }
      if (replaced.isEmpty()) {
        return
      }
      // Replacement is scoped to the given profile only.
      repository.replaceForProfile(currentProfileId, replaced)
    }

    private suspend fun syncPending(
      currentProfileId: String,
      repository: AchievementDao,
      metricsSource: AchievementService,
      diffSource: AchievementLogger,
      profileGuid: String
    ) {
      // Nothing is sent to the service when the profile has no pending entries.
      val pending = repository.getPendingEntries(currentProfileId)
      if (pending.isEmpty()) {
        return
      }
      submit(currentProfileId, pending, repository, metricsSource, diffSource, profileGuid)
    }

    // Sends the entries in batches of 10, stores the server's results and logs each unlock.
    private suspend fun submit(
      currentProfileId: String,
      allEntries: List<AchievementEntry>,
      repository: AchievementDao,
      metricsSource: AchievementService,
      diffSource: AchievementLogger,
      profileGuid: String
    ) {
      // For example, 23 entries go out as batches of 10, 10 and 3, each awaited before the next.
      allEntries
        .chunked(10)
        .forEach { entries ->
          val responses = metricsSource.submit(
            currentProfileId,
            entries,
            profileGuid
          )
          val unlocked = mutableListOf<AchievementResultHandler.SortedEntry>()
          val removed = mutableListOf<AchievementResultHandler.SortedEntry>()
          val replaced = mutableListOf<AchievementResultHandler.SortedEntry>()
          // An empty response leaves all three lists empty, so nothing is stored or logged.
          if (responses.isNotEmpty()) {
            responses.map { response ->
              AchievementResultHandler.sort(response, unlocked, removed, replaced)
            }
            applyResults(
              unlocked.map { it.entry },
              removed.map { it.entry },
              replaced.map { it.entry },
              currentProfileId,
              repository
            )
          }
          // Logging comes after the results are stored, with one metadata lookup per unlocked
          // entry, always with ResultCode.OK.
          unlocked.map { item ->
            diffSource.logUnlock(
              ResultCode.OK,
              item.entry.achievementId,
              item.entry.progress,
              repository.getMetadata(currentProfileId, listOf(item.entry.achievementId)),
              profileGuid,
              item.unlockSource
            )
          }
        }
    }
  }
}
