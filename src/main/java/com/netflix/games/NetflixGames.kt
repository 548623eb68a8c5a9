/*
 * Process-wide entry point that lazily builds one NetflixGames over the Application held by
 * ApplicationHolder and exposes each SDK API through its DependencyGraph.
 * ApplicationHolder.initialize must have run before the first getInstance call. getInstance
 * creates the instance on first use and then calls init, which asks the graph to initialize. The
 * getters only read graph properties, so what they return is decided by DependencyGraph.
 */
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
   * Initializers run in declaration order, so this block runs before dependencyGraph is assigned
   * and _init cannot use the graph.
   */
  init {
    _init()
  }

  private val dependencyGraph = com.netflix.games.internal.DependencyGraph(context)

  /**
   * Each API is the implementation that the dependency graph creates and joins.
   */
  fun getConnectivityService(): Any = dependencyGraph.connectivityService
  fun getAccessApi(): AccessApi = dependencyGraph.accessApi
  internal fun getPlayerAccessApi(): com.netflix.games.player.access.PlayerAccessApi = dependencyGraph.playerAccessApi
  fun getProfilesApi(): ProfilesApi = dependencyGraph.profilesApi

  fun getAchievementApi(): AchievementsApi = dependencyGraph.achievementsApi
  fun getLeaderboardsApi(): LeaderboardsApi = dependencyGraph.leaderboardsApi
  fun getStatsApi(): StatsApi = dependencyGraph.statsApi

  fun getNotificationsApi(): NotificationsApi = dependencyGraph.notificationsApi

  fun getSharingApi(): SharingApi = dependencyGraph.sharingApi

  fun getGameConfigurationApi(): GameConfigurationApi = dependencyGraph.gameConfigurationApi

  fun getSocialApi(): SocialApi = dependencyGraph.socialApi

  fun getDeepLinksApi(): DeepLinksApi = dependencyGraph.deepLinksApi

  fun getCrashReportingApi(): CrashReportingApi = dependencyGraph.crashReportingApi

  fun getTelemetryApi(): TelemetryApi = dependencyGraph.telemetryApi

  fun getBlobStoreApi(): BlobStoreApi = dependencyGraph.blobStoreApi

  fun init() {
    dependencyGraph.initialize()
  }

  /**
   * No native library is loaded: there is nothing to set up before the graph.
   */
  private fun _init() {}

  companion object {
    const val SDK_VERSION: String = "1.9.1+22.58313aa1"

    @Volatile
    private var INSTANCE: NetflixGames? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): NetflixGames {
      // init runs on every getInstance call, not only the first, so each caller reaches
      // dependencyGraph.initialize.
      return getInstanceInternal().apply { init() }
    }

    @JvmStatic
    @Synchronized
    internal fun getInstanceInternal(): NetflixGames = INSTANCE
      ?: synchronized(this) {
        // The null check is repeated under the lock, so two threads that both passed the first
        // check still create only one instance.
        INSTANCE
          ?: NetflixGames(ApplicationHolder.getApplication()).also { INSTANCE = it }
      }
  }
}
