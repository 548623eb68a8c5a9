package com.netflix.games.internal

import android.content.Context
import com.netflix.games.gameconfiguration.GameConfigurationApi
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.network.ConnectivityChecker
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.sharing.SharingApi
import com.netflix.games.social.SocialApi
import com.netflix.games.storage.blobs.BlobStoreApi

/**
 * Where the program creates its parts and joins them. NetflixGames returns the APIs held here;
 * each is set when its part is created.
 */
internal class DependencyGraph(context: Context) {
    private val appContext: Context = context.applicationContext

    val connectivityService = ConnectivityChecker(appContext)
    lateinit var accessApi: AccessApi
    lateinit var profilesApi: ProfilesApi
    lateinit var achievementsApi: AchievementsApi
    lateinit var leaderboardsApi: LeaderboardsApi
    lateinit var statsApi: StatsApi
    lateinit var notificationsApi: NotificationsApi
    lateinit var sharingApi: SharingApi
    lateinit var gameConfigurationApi: GameConfigurationApi
    lateinit var socialApi: SocialApi
    lateinit var deepLinksApi: DeepLinksApi
    lateinit var crashReportingApi: CrashReportingApi
    lateinit var telemetryApi: TelemetryApi
    lateinit var blobStoreApi: BlobStoreApi

    @Volatile
    private var initialized = false

    /**
     * NetflixGames.getInstance calls this on every call; only the first one starts the parts.
     */
    @Synchronized
    fun initialize() {
        if (initialized) return
        initialized = true
    }
}
