package com.netflix.games.progression.achievements.usecase

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementsDb
import com.netflix.games.progression.achievements.remote.AchievementRepository
import com.netflix.games.progression.achievements.remote.AchievementRepository.AchievementsResult
import com.netflix.games.progression.achievements.remote.AchievementRepository.UpdateResult
import com.netflix.games.progression.achievements.stats.StatsRepository
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.session.SessionProvider

/**
 * Brings the profile's stored achievements and the server's in line: the unlocks made on the device
 * go up, then the read receipts of the unlocks the player was shown, then the server's list comes
 * down, keeping the stored state of the entries that still wait for the server.
 */
object SendEventsUseCase {
    private const val TAG = "nf_achievementSendEvents"

    /** The states a device entry keeps over the server's answer, until the server has heard of it. */
    private val pendingCodes = AchievementState.awaitServerUnlockCodes + AchievementState.awaitServerNotifyCodes +
        AchievementState.notifyUserCodes

    /** Returns whether the server's list was stored; a failure leaves the store as it was. */
    suspend fun trySendEventsInBackground(
        profileGuid: String?,
        achievementsDb: AchievementsDb,
        statsRepository: StatsRepository,
        achievementsRepository: AchievementRepository,
        traceId: String,
        sessionProvider: SessionProvider,
    ): Boolean {
        if (profileGuid == null) return false
        return try {
            sendUnlocks(profileGuid, achievementsDb, achievementsRepository, traceId)
            sendReadReceipts(profileGuid, achievementsDb, achievementsRepository, traceId)
            refresh(profileGuid, achievementsDb, achievementsRepository, traceId)
        } catch (e: Exception) {
            Log.e(TAG, "sync of $profileGuid in session ${sessionProvider.currentSession()} failed", e)
            false
        }
    }

    private suspend fun sendUnlocks(profileGuid: String, db: AchievementsDb, repository: AchievementRepository, traceId: String) {
        val unlocks = db.dao.getAchievementsByStates(profileGuid, AchievementState.awaitServerUnlockCodes)
        if (unlocks.isEmpty()) return
        val sent = unlocks.associateBy { it.name }
        store(db, repository.setAchievements(profileGuid, unlocks, traceId)) { result ->
            // One the player was already shown (offline) now only waits for its read receipt.
            if (sent[result.name]?.state == AchievementState.OFFLINE_UNLOCKED_AWAIT_SERVER_UNLOCK_NOTIFY) {
                result.copy(state = AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY)
            } else {
                result
            }
        }
    }

    private suspend fun sendReadReceipts(profileGuid: String, db: AchievementsDb, repository: AchievementRepository, traceId: String) {
        val read = db.dao.getAchievementsByStates(profileGuid, listOf(AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.code))
        if (read.isEmpty()) return
        store(db, repository.putAchievements(profileGuid, read, traceId)) { it }
    }

    private suspend fun store(db: AchievementsDb, results: List<UpdateResult>, map: (AchievementEntry) -> AchievementEntry) {
        results.forEach { result ->
            val entry = result.achievement ?: return@forEach
            if (result is UpdateResult.Success) {
                db.dao.insertAchievements(map(entry))
            } else {
                Log.w(TAG, "${entry.name}: ${result.status} (${(result as UpdateResult.Failure).errorMessage})")
            }
        }
    }

    private suspend fun refresh(profileGuid: String, db: AchievementsDb, repository: AchievementRepository, traceId: String): Boolean {
        val result = repository.fetchAchievements(profileGuid, traceId)
        val fetched = (result as? AchievementsResult.Success)?.achievements ?: return false
        val stored = db.dao.getAchievementsByProfile(profileGuid).associateBy { it.name }
        val merged = fetched.map { entry ->
            val local = stored[entry.name]
            if (local != null && local.state.code in pendingCodes && entry.state.code !in AchievementState.notifiedCodes) {
                entry.copy(state = local.state, unlockTimestamp = local.unlockTimestamp ?: entry.unlockTimestamp)
            } else {
                entry
            }
        }
        db.dao.replaceAchievements(profileGuid, merged, AchievementState.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.code)
        return true
    }
}
