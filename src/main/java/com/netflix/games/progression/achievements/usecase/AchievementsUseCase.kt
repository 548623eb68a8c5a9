/*
 * Each call reads the user agent's current profile guid anew, so a profile switch takes effect at
 * the next call. Reading the full list and marking unlocks as shown both run a full sync through
 * SendEventsUseCase, which catches its own failures. Observing unshown unlocks is a plain store
 * query with no sync.
 */
package com.netflix.games.progression.achievements.usecase

import com.netflix.games.progression.achievements.AchievementUtil
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementsDb
import com.netflix.games.progression.achievements.remote.AchievementRepository
import com.netflix.games.progression.achievements.stats.StatsRepository
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.session.SessionProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The current profile's achievements: the whole list (synced with the server first), the unlocks
 * the player has yet to be shown, and marking those as shown. Without a profile there are none.
 */
class AchievementsUseCase(
    private val userAgent: UserAgent?,
    private val achievementsDb: AchievementsDb,
    private val statsRepository: StatsRepository,
    private val achievementsRepository: AchievementRepository,
    private val sessionProvider: SessionProvider,
) {
    suspend fun getAchievements(): List<AchievementEntry> {
        val profileGuid = userAgent?.currentProfileGuid ?: return emptyList()
        // The sync is awaited before the read, and its result is ignored. The store is read
        // whether or not the server answered.
        SendEventsUseCase.trySendEventsInBackground(
            profileGuid, achievementsDb, statsRepository, achievementsRepository, AchievementUtil.newUuid(), sessionProvider,
        )
        return achievementsDb.dao.getAchievementsByProfile(profileGuid)
    }

    fun observeAchievements(): Flow<List<AchievementEntry>> {
        val profileGuid = userAgent?.currentProfileGuid ?: return flowOf(emptyList())
        return achievementsDb.dao.observeAchievementsByStates(profileGuid, AchievementState.notifyUserCodes)
    }

    /** The given unlocks were shown: each now waits for its read receipt (or, offline, its unlock too). */
    suspend fun updateAchievements(achievementIds: List<String>, traceId: String) {
        val profileGuid = userAgent?.currentProfileGuid ?: return
        // Only entries still in a notify-user state are changed. Ids that are not stored, or
        // already past that state, are skipped.
        val shown = achievementsDb.dao.getAchievements(profileGuid, achievementIds)
            .filter { it.state.code in AchievementState.notifyUserCodes }
            .map { entry ->
                entry.copy(
                    state = if (entry.state == AchievementState.OFFLINE_UNLOCKED_NOTIFY_USER) {
                        // The server has not heard of this unlock yet, so the sync's unlock step
                        // must still send it before the read receipt.
                        AchievementState.OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY
                    } else {
                        // This is the state the sync's read-receipt step collects.
                        AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY
                    },
                    notificationTimestamp = AchievementUtil.now(),
                )
            }
        // When nothing was changed, there is no write and no sync.
        if (shown.isEmpty()) return
        achievementsDb.dao.insertAchievements(*shown.toTypedArray())
        // Syncs with the caller's trace id, so the new read receipts go out at once.
        SendEventsUseCase.trySendEventsInBackground(
            profileGuid, achievementsDb, statsRepository, achievementsRepository, traceId, sessionProvider,
        )
    }
}
