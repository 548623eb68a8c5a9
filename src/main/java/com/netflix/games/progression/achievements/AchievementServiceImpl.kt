/*
 * Serves the achievement requests (fetch the list, unlock one, show the panel) by first waiting on
 * the platform status, then resolving the user agent, the achievement DAO and the remote API, and
 * handing the work to the fetch or unlock handler. The three resolved dependencies are cached in
 * fields shared by all calls. Each request draws an id from RequestIds, logs a "requested" event
 * before waiting, and logs a matching result event under the same id. If the platform reports an
 * error or any dependency cannot be resolved, the call fails with ERROR_PLATFORM_NOT_INITIALIZED
 * and no handler runs.
 */
package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.connectivity.Connectivity
import com.netflix.games.logging.LogSink
import com.netflix.games.logging.LogSupport
import com.netflix.games.progression.achievements.db.AchievementDao
import com.netflix.games.progression.achievements.handlers.GetAchievementsHandler
import com.netflix.games.progression.achievements.handlers.UnlockAchievementHandler
import com.netflix.games.progression.achievements.remote.AchievementsApi
import com.netflix.games.progression.achievements.reporting.AchievementsReporter
import com.netflix.games.progression.achievements.reporting.AchievementsReporterImpl
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * [AchievementService] that waits for the platform, resolves the user and game features agents
 * and delegates to the unlock and fetch handlers, reporting every call.
 */
internal class AchievementServiceImpl(
    private val platform: NetflixPlatform,
    private val connectivity: Connectivity,

    override val sink: LogSink,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,

    override val tag: String = "nf_achievementServiceImpl",
    private val reporter: AchievementsReporter = AchievementsReporterImpl(),
) : LogSupport, AchievementService, CoroutineScope {
    /**
     * Null means the dependency has not been found yet, so the lookup is tried again on every
     * later call until it yields a value.
     */
    private var cachedUserAgent: UserAgent? = null
    private var cachedAchievementDb: AchievementDao? = null
    private var cachedMetrics: AchievementsApi? = null

    /**
     * A missing agent, or one that is not a UserAgent, gives null through the safe cast and leaves
     * the cache empty.
     */
    private fun userAgent(): UserAgent? {
        if (cachedUserAgent == null) {
            cachedUserAgent = platform.agents().getAgent("UserAgent") as? UserAgent
        }
        return cachedUserAgent
    }

    /**
     * Follows GameFeaturesAgent to its achievements component; a null at any step leaves this
     * cache null.
     */
    private fun gameFeaturesMetrics(): AchievementsApi? {
        if (cachedMetrics == null) {
            val agent = platform.agents().getAgent("GameFeaturesAgent") as? GameFeaturesAgent
            cachedMetrics = agent?.achievementsComponent()?.achievementsApi()
        }
        return cachedMetrics
    }

    /**
     * Resolved through the same GameFeaturesAgent path as the API, but cached separately, so one
     * can be found while the other is still null.
     */
    private fun achievementDb(): AchievementDao? {
        if (cachedAchievementDb == null) {
            val agent = platform.agents().getAgent("GameFeaturesAgent") as? GameFeaturesAgent

            cachedAchievementDb = agent?.achievementsComponent()?.achievementDao()
        }
        return cachedAchievementDb
    }

    override suspend fun getAchievements(): GetAchievementsResult {
        // Id correlating the reported events of this call.
        val requestId = RequestIds.next()
        // Connectivity is sampled before waiting on the platform, so the reported offline flag
        // reflects the moment of the request.
        val offline = !connectivity.isConnected()
        reporter.logGetAchievementsRequested(requestId)
        val platformSt = platform.awaitStatus()

        val cachedUserAgent = userAgent()
        val achievementDb = achievementDb()
        val gameFeaturesMetrics = gameFeaturesMetrics()

        // The failure is reported with an empty achievement list, and the returned Failure carries
        // no message.
        if (platformSt.isError() || cachedUserAgent == null || achievementDb == null || gameFeaturesMetrics == null) {
            val error = AchievementResultCode.ERROR_PLATFORM_NOT_INITIALIZED
            reporter.logGetAchievementsResult(
                requestId = requestId,
                resultCode = error,
                achievements = emptyList(),
                offline = offline,
            )
            return GetAchievementsResult.Failure(error, null)
        }

        val result = GetAchievementsHandler(
            achievementDb, gameFeaturesMetrics, cachedUserAgent.getCurrentProfileGuid(), connectivity
        ).fetch(requestId)

        // The names of the returned achievements select which metadata is attached to the report;
        // this is null when the result holds no list.
        val cachedList = result.achievements()?.map { achievement -> achievement.name }

        reporter.logGetAchievementsResult(
            requestId,
            result.message(),
            result.resultCode(),
            result.achievements(),
            offline,
            achievementDb.getAchievementMetadata(cachedUserAgent.getCurrentProfileGuid(), cachedList)
        )
        return result
    }

    override suspend fun unlock(achievementId: String): UnlockAchievementResult {
        val requestId = RequestIds.next()
        reporter.logUnlockRequested(requestId, achievementId)
        val platformRet = platform.awaitStatus()
        val userAgent = userAgent()
        val achievementDb = achievementDb()
        val gameFeaturesMetrics = gameFeaturesMetrics()

        // Same readiness check as getAchievements; here the offline flag is sampled only when the
        // failure is reported.
        if (platformRet.isError() || userAgent == null || achievementDb == null || gameFeaturesMetrics == null) {
            val error = AchievementResultCode.ERROR_PLATFORM_NOT_INITIALIZED
            reporter.logUnlockResult(
                requestId = requestId,
                resultCode = error,
                achievementId = achievementId,
                offline = !connectivity.isConnected(),
            )
            // Even on failure the result carries an achievement built from the requested id, so
            // the caller can see which unlock failed.
            return UnlockAchievementResult.Failure(error, UnlockAchievementHandler.achievementFor(achievementId), null)
        }

        // May be null; it is passed as is to the handler and to reportMetric, whose lookup then
        // yields a progress diff of 0.
        val profileGuid = userAgent.getCurrentProfileGuid()
        val result = UnlockAchievementHandler(profileGuid, achievementDb, gameFeaturesMetrics, connectivity)
            .unlock(achievementId, requestId)

        reportMetric(
            requestId,
            result.message(),
            achievementId,
            profileGuid,
            achievementDb,
            result.resultCode(),
            !connectivity.isConnected()
        )
        return result
    }

    override suspend fun showAchievementsPanel() {
        val requestId = RequestIds.next()
        reporter.logShowPanelRequested(requestId)

        val platformRet = platform.awaitStatus()

        val userAgent = userAgent()
        val achievementDb = achievementDb()
        val gameFeaturesMetrics = gameFeaturesMetrics()

        // Branch order matters. The first branch covers a null userAgent, which is what allows
        // getCurrentProfileGuid in the second branch. For example, a ready platform with all
        // dependencies but no selected profile yields ERROR_USER_PROFILE_NOT_SELECTED, which is
        // logged before the early return.
        val error = when {
            (platformRet.isError() || userAgent == null || achievementDb == null || gameFeaturesMetrics == null) ->
                AchievementResultCode.ERROR_PLATFORM_NOT_INITIALIZED
            userAgent.getCurrentProfileGuid() == null -> AchievementResultCode.ERROR_USER_PROFILE_NOT_SELECTED
            else -> AchievementResultCode.OK
        }

        reporter.logShowPanelResult(requestId, error, !connectivity.isConnected())
        if (error != AchievementResultCode.OK) {
            return
        }

        // The result has already been logged as OK here, so a missing client context or UI API
        // ends the call without showing the panel and without a further report.
        val platformClient: PlatformClientContext = userAgent?.getPlatformClientContext() ?: return
        val uiApi: SdkUiApi = platformClient.getSdkUiApi() ?: return
        uiApi.completeShowAchievementsPanelFlow()
    }

    /**
     * Reports an unlock result together with the stored progress diff and metadata, and logs a
     * shown notification only for an OK result while online.
     */
    private suspend fun reportMetric(
        requestId: String,
        message: String?,
        achievementId: String,
        profileId: String?,
        achievementDb: AchievementDao,
        error: AchievementResultCode,
        offline: Boolean
    ) {
        // The diff is read before the result is logged so the report can include it; its reset
        // happens on the stored entry.
        val progressDiff = fetchLatestDiffAndReset(achievementId, profileId, achievementDb)
        val setMetadata = achievementDb.getAchievementMetadata(profileId, listOf(achievementId))
        reporter.logUnlockResult(
            requestId,
            message,
            error,
            achievementId,
            progressDiff,
            offline,
            setMetadata)
        if (error == AchievementResultCode.OK && !offline) {
            reporter.logNotificationShown(requestId, NotificationSource.sdk, listOf(achievementId), setMetadata)
        }
    }

    /**
     * Returns 0 when there is no profile or no stored entry for the id. Otherwise it uses only the
     * first entry returned for that profile and id.
     */
    private suspend fun fetchLatestDiffAndReset(achievementId: String, profileId: String?, achievementDb: AchievementDao): Int {
        if (profileId == null) return 0
        return achievementDb.getEntries(profileId, listOf(achievementId)).firstOrNull()?.getLatestDiffAndReset() ?: 0
    }

    companion object
}
