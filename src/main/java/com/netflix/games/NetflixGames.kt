package com.netflix.games

import android.content.Context
import com.netflix.games.gameconfiguration.GameConfigurationApi
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.notifications.NotificationsApi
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

class NetflixGames private constructor(
  context: Context
) {

  /**
   * Initializers run in declaration order, so _init runs before dependencyGraph exists.
   */
  init {
    _init()
  }

  private val dependencyGraph = com.netflix.games.internal.DependencyGraph(context)

  /**
   * These are implemented natively and throw if the native library is not loaded.
   */
  external fun getConnectivityService(): Any
  external fun getAccessApi(): AccessApi
  external fun getProfilesApi(): ProfilesApi

  external fun getAchievementApi(): AchievementsApi
  external fun getLeaderboardsApi(): LeaderboardsApi
  external fun getStatsApi(): StatsApi

  external fun getNotificationsApi(): NotificationsApi

  external fun getSharingApi(): SharingApi

  external fun getGameConfigurationApi(): GameConfigurationApi

  external fun getSocialApi(): SocialApi

  external fun getDeepLinksApi(): DeepLinksApi

  external fun getCrashReportingApi(): CrashReportingApi

  external fun getTelemetryApi(): TelemetryApi

  external fun getBlobStoreApi(): BlobStoreApi

  /**
   * getInstance calls this on every call, not just the first, so initialize must tolerate repeats.
   */
  fun init() {
    dependencyGraph.initialize()
  }

  private external fun _init()

  companion object {
    const val SDK_VERSION: String = "1.9.1+22.58313aa1"

    @Volatile
    private var INSTANCE: NetflixGames? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): NetflixGames {
      return getInstanceInternal().apply { init() }
    }

    @JvmStatic
    @Synchronized
    internal fun getInstanceInternal(): NetflixGames = INSTANCE
      ?: synchronized(this) {
        // ApplicationHolder.initialize must already have run, or the lateinit read throws.
        INSTANCE
          ?: NetflixGames(ApplicationHolder.getApplication()).also { INSTANCE = it }
      }
  }
}
