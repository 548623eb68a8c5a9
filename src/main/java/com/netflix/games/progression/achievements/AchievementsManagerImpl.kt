package com.netflix.games.progression.achievements

import android.content.Context
import com.netflix.games.progression.achievements.db.AchievementDao
import com.netflix.games.progression.achievements.db.AchievementsDb
import com.netflix.games.progression.achievements.remote.AchievementRepository
import com.netflix.games.progression.achievements.remote.DefaultAchievementRepository
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.session.SessionProvider

/**
 * The games features' achievements: one store, one server repository (its GraphQL client is the
 * user agent's, set when the UI agent starts) and the UI agent over both.
 */
class AchievementsManagerImpl(context: Context) : AchievementsManager {
    private val achievementCache = DefaultAchievementRepository()
    private val achievementUiAgent = AchievementUiAgentImpl(
        context.applicationContext,
        SessionProvider { NetflixPlatformProvider.gamePlaySessionId },
        achievementCache,
    )
    private val achievementDao = AchievementsDb.database(context).achievementDao()

    override fun achievementRepository(): AchievementDao = achievementDao

    override fun achievementCache(): AchievementRepository = achievementCache

    override fun achievementUiAgent(): AchievementUiAgent = achievementUiAgent

    /** Starts the achievements for the user: the sync, the unlock notifications, the user's changes. */
    fun onUserAgent(userAgent: UserAgent) = achievementUiAgent.doInit(userAgent)
}
