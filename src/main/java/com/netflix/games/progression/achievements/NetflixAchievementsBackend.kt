/*
 * Both requests first wait on the platform, then need the games features agent, the user agent and
 * a selected profile, and each missing piece gives its own failure status. A fetch reads the UI
 * agent's stored list and asks the server repository only when that list is empty. An unlock
 * checks the device row, sends one entry through the server repository, and writes the server's
 * entry back to the store. The network-error fallback only touches a row that is already stored.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.logging.Logger
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.games.progression.achievements.remote.AchievementRepository.AchievementsResult as RemoteListResult
import com.netflix.games.progression.achievements.remote.AchievementRepository.UpdateResult
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.deviceauth.ClientConfig
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The Achievements API over the running platform: the games features' achievements (the device's
 * store, kept in step with the backend) for the current profile, and the SDK's achievements panel.
 * An unlock goes to the backend at once; offline, a known achievement is unlocked on the device
 * and sent when the store next syncs.
 */
internal class NetflixAchievementsBackend(
    private val platform: NetflixPlatform,
    private val config: ClientConfig,
    private val logger: Logger,
) : AchievementsBackend {

    /**
     * Waits on the platform's status before reading any agent. It returns null when the user agent
     * is missing, or when the agent registered as "GameFeaturesAgent" is absent or of another
     * type.
     */
    private suspend fun achievements(): Pair<AchievementsManager, UserAgent>? {
        platform.awaitStatus()
        val agents = platform.getAgentRepository()
        val features = agents.getAgentByName("GameFeaturesAgent") as? GameFeaturesAgent ?: return null
        val userAgent = agents.getAgent(UserAgent::class.java) ?: return null
        return features.achievementsManager() to userAgent
    }

    override suspend fun fetchAchievements(): AchievementsResult {
        val (manager, userAgent) = achievements()
            ?: return AchievementsResult.Failure(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED)
        val profileGuid = userAgent.currentProfileGuid
            ?: return AchievementsResult.Failure(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        // Reads the UI agent's list of stored entries for the current profile; the server is not
        // asked while anything is stored.
        var entries = manager.achievementUiAgent().getAchievements()
        if (entries.isEmpty()) {
            // Nothing stored: the backend's answer gives the list, or tells why there is none.
            val remote = manager.achievementCache().fetchAchievements(profileGuid, AchievementUtil.newUuid())
            // A server failure is passed on with its status and trace id. A success whose list is
            // null becomes an empty success.
            if (remote !is RemoteListResult.Success) return AchievementsResult.Failure(remote.status, remote.traceId)
            entries = remote.achievements.orEmpty()
        }
        // Only hidden or locked codes count as locked, so pending unlock states report as
        // unlocked. The trace id is null even when the list came from the server.
        return AchievementsResult.Success(entries.map { Achievement(it.name, it.state.code in AchievementState.hiddenAndLockedCodes) }, null)
    }

    override suspend fun showAchievementTray() {
        // The panel is shown by the client context's UI API; nothing is returned or logged.
        config.clientContext.getUiApi().completeShowAchievementsPanelFlow()
    }

    override suspend fun unlockAchievement(achievementId: String): AchievementResult {
        // The locked form is what every failure result carries.
        val locked = Achievement(achievementId, true)
        val (manager, userAgent) = achievements()
            ?: return AchievementResult.Failure(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED, locked)
        val profileGuid = userAgent.currentProfileGuid
            ?: return AchievementResult.Failure(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, locked)
        val store = manager.achievementRepository()
        val stored = store.getAchievement(profileGuid, achievementId)
        // An achievement already unlocked on the device succeeds with no server call and a null
        // trace id.
        if (stored != null && stored.state.code in AchievementState.unlockedCodes) {
            return AchievementResult.Success(Achievement(achievementId, false), null)
        }
        // An achievement the device has not stored is sent as a new STANDARD entry in LOCKED state
        // with zeroed counters.
        val entry = stored ?: AchievementEntry(
            profileGuid, achievementId, null, null, null, null, null, null, null, null,
            AchievementType.STANDARD, null, 0L, AchievementState.LOCKED, 0, 0, 0,
        )
        // Only the result naming this achievement is used; when none matches, the answer below
        // falls to ERROR_INTERNAL.
        val result = manager.achievementCache().setAchievements(profileGuid, listOf(entry), AchievementUtil.newUuid())
            .firstOrNull { it.achievement?.name == achievementId }
        logger.log(TAG, "unlockAchievement($achievementId): ${result?.status}")
        return when {
            result is UpdateResult.Success -> {
                store.insertAchievements(result.achievement)
                AchievementResult.Success(Achievement(achievementId, false), result.traceId)
            }
            // The offline fallback needs a stored row. It moves that row into a notify-user state
            // with the current unlock time, and success is reported with no trace id. An unknown
            // achievement that hits a network error fails instead.
            result?.status == AchievementStatus.ERROR_NETWORK && stored != null -> {
                store.insertAchievements(stored.copy(state = AchievementState.OFFLINE_UNLOCKED_NOTIFY_USER, unlockTimestamp = AchievementUtil.now()))
                AchievementResult.Success(Achievement(achievementId, false), null)
            }
            else -> AchievementResult.Failure(result?.status ?: AchievementStatus.ERROR_INTERNAL, locked, result?.traceId)
        }
    }

    companion object {
        private const val TAG = "nf_achievementsBackend"
    }
}
