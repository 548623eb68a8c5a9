/*
 * Builds the SDK's API objects once per graph and holds them for NetflixGames to hand out.
 * initialize guards against repeat calls, brings up the event manager and the platform, and ties
 * QoE start-up to the platform's initialized callback. It then calls join, which creates each API
 * at once from the platform and its agents. Several APIs exist only when the agents they stand on
 * are in the repository, so their fields can stay unset. One session-id source and one
 * connectivity checker are shared, while most client-logging loggers are made per API.
 */
package com.netflix.games.internal

import android.content.Context
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.gameconfiguration.GameConfigurationApi
import com.netflix.games.logging.Logger
import com.netflix.games.progression.achievements.AchievementsFactory
import com.netflix.games.gameconfiguration.GameConfigurationFactory
import com.netflix.games.performance.crashreporting.CrashReporterSingleton
import com.netflix.games.performance.crashreporting.CrashReportingFactory
import com.netflix.games.telemetry.MetricSink
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.deviceauth.ClientConfig
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.deeplinks.DeepLinksFactory
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.messaging.notifications.NotificationChannelManager
import com.netflix.games.messaging.notifications.NotificationsFactory
import com.netflix.games.network.ConnectivityChecker
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.performance.telemetry.TelemetryClientImpl
import com.netflix.games.performance.telemetry.TelemetryLogger
import com.netflix.games.performance.telemetry.TelemetryStoreImpl
import com.netflix.games.gate.FeatureGate
import com.netflix.games.gate.RemoteFeatureGate
import com.netflix.mediaclient.service.MetricsProvider
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.access.AccessClientImpl
import com.netflix.games.player.access.AccessController
import com.netflix.games.player.access.PlayerAccessApi
import com.netflix.games.player.access.PlayerAccessService
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.player.profiles.ProfilesClientImpl
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.progression.stats.StatsFactory
import com.netflix.games.services.leaderboards.LeaderboardsClientImpl
import com.netflix.games.sharing.SharingApi
import com.netflix.games.social.SocialApi
import com.netflix.games.social.SocialApiImpl
import com.netflix.games.social.SocialServiceImpl
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.EventManager
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.cloudsave.BlobStoreClientImpl
import com.netflix.nfgsdk.internal.cloudsave.b.CloudSaveEventLogger
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardClient
import com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardEventLogger
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.session.SessionProvider
import java.util.UUID

/**
 * Where the program creates its parts and joins them. NetflixGames returns the APIs held here;
 * each is set when its part is created.
 */
internal class DependencyGraph(context: Context) {
    /**
     * Only the application context is kept and passed on, so the graph and the parts it builds
     * hold no activity or service context.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Built at construction, before initialize; this same checker goes to the blob store in join.
     */
    val connectivityService = ConnectivityChecker(appContext)
    /**
     * Each lateinit API is assigned in join, and reading one before that throws
     * UninitializedPropertyAccessException. accessApi, playerAccessApi and deepLinksApi are
     * assigned only when the user, offline-token and SdkConfig agents are all present.
     */
    lateinit var accessApi: AccessApi
    lateinit var playerAccessApi: PlayerAccessApi
    lateinit var profilesApi: ProfilesApi
    lateinit var achievementsApi: AchievementsApi
    lateinit var leaderboardsApi: LeaderboardsApi
    lateinit var statsApi: StatsApi
    lateinit var notificationsApi: NotificationsApi
    lateinit var sharingApi: SharingApi
    /**
     * gameConfigurationApi, crashReportingApi and telemetryApi are assigned only when the
     * repository has an SdkConfigAgent; otherwise they stay unset.
     */
    lateinit var gameConfigurationApi: GameConfigurationApi
    lateinit var socialApi: SocialApi
    lateinit var deepLinksApi: DeepLinksApi
    lateinit var crashReportingApi: CrashReportingApi
    lateinit var telemetryApi: TelemetryApi
    lateinit var blobStoreApi: BlobStoreApi

    /**
     * Set once and never cleared, so one graph builds its parts at most once.
     */
    @Volatile
    private var initialized = false

    /**
     * NetflixGames.getInstance calls this on every call; only the first one starts the parts.
     */
    @Synchronized
    fun initialize() {
        // The flag is set before any part is built, so a call after a failure part-way through
        // also returns here without building again.
        if (initialized) return
        initialized = true
        val clientContext = GameAppContext.getInstance(appContext)
        // The event fan-out registers itself on the context before any agent can report.
        EventManager(clientContext)
        // onCreate runs before the listener is added and before join reads the agent repository.
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(clientContext)
        platform.onCreate()
        // QoE starts only when the platform reports it is initialized with a user agent; a failed
        // initialization leaves it unstarted.
        platform.addInitializationListener(object : InitializationListener {
            override fun onInitialized(userAgent: UserAgent) = QoeManager.initialize(appContext, platform)

            override fun onInitializationFailed(status: Status) {}
        })
        // join runs straight after onCreate and does not wait for the listener, so the APIs exist
        // before the platform is initialized. The telemetry FeatureGate checks readiness at call
        // time.
        join(clientContext, platform)
    }

    /**
     * Creates the APIs that stand on the platform's agents.
     */
    private fun join(clientContext: GameAppContext, platform: NetflixPlatform) {
        // The lambda reads gamePlaySessionId each time it is called. So the leaderboard, stats and
        // cloud-save loggers that share it see the current session, not the one at start-up.
        val sessions = SessionProvider { NetflixPlatformProvider.gamePlaySessionId }
        leaderboardsApi = LeaderboardsClientImpl(LeaderboardClient(LeaderboardEventLogger(sessions), platform), Logger)
        achievementsApi = AchievementsFactory.create(platform, ClientConfig(clientContext), Logger)
        statsApi = StatsFactory.create(sessions, appContext, platform)
        // When the repository has no SdkConfigAgent, the crash reporter is not initialized and the
        // three APIs in this block stay unset.
        platform.getAgentRepository().getAgent(SdkConfigAgent::class.java)?.let { config ->
            // The crash reporter learns the game and the config before anyone reports to it (the player id among them).
            CrashReporterSingleton.getCrashReporter().initialize(appContext, clientContext.getPackageName(), platform.getAgentRepository().getAppLifecycleState(), config)
            // Created after the reporter singleton is initialized on the line above.
            crashReportingApi = CrashReportingFactory.createCrashReportingApi(DefaultClLogger(), config, clientContext)
            // MetricSink reads isMetricsEnabled on each call, so a later config value is seen.
            gameConfigurationApi = GameConfigurationFactory.create(config, MetricSink { config.isMetricsEnabled }, Logger)
            // In-game events go to the client-logging logger; attribution is asked once the platform is up and the config enables it.
            telemetryApi = TelemetryClientImpl(FeatureGate { platform.isReady() }, RemoteFeatureGate { config.shouldEnablePlayerAttribution() }, TelemetryLogger(DefaultClLogger()), TelemetryStoreImpl(config, MetricsProvider(appContext), DefaultClLogger(), Logger), Logger)
        }
        // One registrar instance is both the source of the delegate and the registrar argument, so
        // the two share its state.
        notificationsApi = NotificationsFactory.createRegistrar(appContext, DefaultClLogger(), Logger).let { NotificationsFactory.create(appContext, Logger, NotificationsFactory.createDelegate(it, Logger), it, NotificationChannelManager(appContext, Logger), platform) }
        profilesApi = ProfilesClientImpl.create(platform)
        // getUiApi is called inside the lambda, each time the social service asks, not here.
        socialApi = SocialApiImpl(SocialServiceImpl { clientContext.getUiApi() }, Logger)
        // The share modal is the SDK's share sheet, timed from the call, under a new transaction id.
        sharingApi = SharingApi { config -> clientContext.getUiApi().showShareModal(config, Clock.now(), UUID.randomUUID().toString()) }
        // The SdkConfigAgent is looked up again here, apart from the block above, under the name
        // discovery.
        val agents = platform.getAgentRepository()
        val userAgent = agents.getAgent(UserAgent::class.java)
        val offlineAccess = agents.getAgent(OfflineTokenAgent::class.java)
        val discovery = agents.getAgent(SdkConfigAgent::class.java)
        // If any of the three agents is missing, the access service, the access API and deep links
        // are not created.
        if (userAgent != null && offlineAccess != null && discovery != null) {
            // The access service checks access as soon as the platform is up; the game's access API goes through it.
            playerAccessApi = PlayerAccessService(platform, clientContext, userAgent, discovery, DefaultClLogger(), offlineAccess)
            // The controller wraps the same access service stored in playerAccessApi.
            accessApi = AccessClientImpl(AccessController(playerAccessApi, clientContext.getEventManager()), Logger)
            // Deep links wait for the access service's PLAYER_ACCESS_OK before each call.
            deepLinksApi = DeepLinksFactory.create(Logger, userAgent)
        }
        // Created in every case, with the shared session source and the checker built at
        // construction.
        blobStoreApi = BlobStoreClientImpl(CloudSaveEventLogger(DefaultClLogger(), sessions), clientContext, platform, connectivityService)
    }
}
