/*
 * The agent keeps one config in two places: holder, which every getter reads through current
 * merged over the defaults, and the config state flow, which the social flows map as held.
 * initialize loads the stored config into both, reports the agent initialized and then completes
 * ready, so startup never waits on the network. The fetch is handed the agent itself and reaches
 * its client, holder and flow through the internal accessors. Each change goes through
 * notifyConfigChanged, which bumps configVersion and pushes the social state into SocialConfig.
 */
package com.netflix.mediaclient.service.config

import android.content.Context
import android.os.Build
import com.apollographql.apollo.api.Optional
import com.netflix.games.cl.ClLogger
import com.netflix.games.social.SocialConfig
import com.netflix.games.social.SocialSettings
import com.netflix.games.social.ui.FeatureFlag
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.user.ProfileGateConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.type.PostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.ShowShareModalEnd
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEventArgs
import com.netflix.nfgsdk.internal.qoe.api.QoeReporter
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The platform's SDK-config agent ("SdkConfigAgent"): it holds the SDK config (NgpSdkConfig),
 * starts from the one stored by the last run (or the defaults, see [RuntimeConfigStore]), reports
 * ready, then fetches the config ([ConfigFetcher]) through the network agent's GraphQL client and
 * keeps and stores what the backend answers, and again on each sign-in and profile change ([AccountListener]) and
 * whenever it is asked to ([refreshConfig]). A field the answer leaves null keeps its default.
 */
class ConfigAgent(
    platformContext: PlatformClientContext,
    dependencies: List<String>,
    logger: ClLogger,
) : ServiceAgent(platformContext, dependencies, logger), SdkConfigAgent {

    /**
     * Keeps the config between runs; initialize reads it, while handleConfigFetched and
     * applyUpdate write it.
     */
    private val store = RuntimeConfigStore(context)

    /** The config held, as fetched or stored; it is read over the defaults ([current]). */
    private val holder = AtomicReference(RuntimeConfigStore.defaultConfig)

    /** Each config held, for the flows. */
    private val config = MutableStateFlow(RuntimeConfigStore.defaultConfig)

    /**
     * Completed once in initialize, after the stored config is in place and the agent has reported
     * OK; awaitReady suspends until then.
     */
    private val ready = CompletableDeferred<Unit>()

    /**
     * Merged on every read, so each getter sees the latest holder value; for example, a held
     * config with null ngpSocialFeatureFlags yields the defaults' flags.
     */
    private val current: NgpSdkConfigQuery.NgpSdkConfig
        get() = ConfigMerger.mergeWithDefaults(holder.get(), RuntimeConfigStore.defaultConfig)

    /**
     * At most one of the two flags is true, since both compare the same navigation value; any
     * other navigation value gives both false.
     */
    private val profileGate: ProfileGateConfig
        get() = ProfileGateConfig(current.ngpPostLoginNavigation == PostLoginNavigation.PROFILE_GATE,
            current.ngpPostLoginNavigation == PostLoginNavigation.DISCOVERY_HOME)

    /**
     * Rises by one on each notifyConfigChanged, so initialize's call brings it from 0 to 1.
     */
    @Volatile
    override var configVersion: Int = 0
        private set

    override fun getAgentName(): String = NAME

    /**
     * holder must hold the stored config before notifyConfigChanged reads isSocialEnabled from it.
     * The agent also reports OK before ready opens and before any fetch, so dependents start on
     * the stored config.
     */
    override fun initialize() {
        val stored = store.getConfig()
        holder.set(stored)
        config.value = stored
        notifyConfigChanged()
        onInitComplete(CommonStatus.OK)
        ready.complete(Unit)
        refreshConfig(ConfigEvent.Init)
        // A sign-in or a profile change fetches the config again, for the new account or profile.
        serviceRegistry.getAgent(UserAgent::class.java)?.addReadyListener(object : AgentReadyListener<Agent> {
            // Runs only when a UserAgent is registered (the safe call above skips otherwise), and
            // only once that agent is ready.
            override fun onReady(agent: Agent) = (agent as UserAgent).addListener(AccountListener(this@ConfigAgent))
            // If the user agent fails, the config stays as it is and no account listener is added.
            override fun onFailed() {}
        })
    }

    /** Fetches the config again (on start, on foreground, ...); a failure keeps the config held. */
    override fun refreshConfig(reason: ConfigEvent) {
        // Launched in the agent's own coroutine scope; the call returns without waiting for the
        // fetch.
        launch { fetchConfig(reason) }
    }

    /**
     * Each call builds its own ConfigFetcher for the reason given.
     */
    internal suspend fun fetchConfig(reason: ConfigEvent) = ConfigFetcher(reason, this).fetch()

    // What ConfigFetcher uses of the agent.
    internal suspend fun awaitReady() = ready.await()
    internal fun configClient(): GraphQlClient = getGraphQLClient()
    internal fun appContext(): Context = context
    internal fun configHolder(): AtomicReference<NgpSdkConfigQuery.NgpSdkConfig> = holder
    internal fun configFlow(): MutableStateFlow<NgpSdkConfigQuery.NgpSdkConfig> = config

    /**
     * Stores whatever holder has at that moment, so the next run's initialize starts from it.
     */
    internal fun handleConfigFetched(reason: ConfigEvent) {
        store.storeConfig(holder.get())
        Log.debug(TAG, "SDK config fetched, source: ${reason.name}")
    }

    /**
     * Reads isSocialEnabled and socialFeatureFlags through current, so holder must already hold
     * the new config.
     */
    internal fun notifyConfigChanged() {
        configVersion++
        SocialConfig.update(isSocialEnabled, socialFeatureFlags)
    }

    /**
     * Queries with the device parameters from requestParams; dataAssertNoErrors throws when the
     * answer carries errors.
     */
    override suspend fun fetchSdkConfig(): NgpSdkConfigQuery.Data =
        getGraphQLClient().query(NgpSdkConfigQuery(requestParams())).dataAssertNoErrors

    /**
     * Same order as initialize: holder first so notifyConfigChanged sees the update, then the
     * flow, so its collectors run after SocialConfig is current.
     */
    override suspend fun applyUpdate(update: SdkConfigUpdate) {
        holder.set(update.ngpSdkConfig)
        store.storeConfig(update.ngpSdkConfig)
        notifyConfigChanged()
        config.emit(update.ngpSdkConfig)
    }

    /** The experimentation player config of the current profile for the game's context, read through its cache. */
    override suspend fun fetch(parameters: Map<String, String>): String? =
        PlayerConfigCache(context, getGraphQLClient()).getConfig(
            serviceRegistry.getAgent(UserAgent::class.java)?.currentProfileGuid ?: "", parameters)

    /** The device the config is asked for. */
    internal fun requestParams() = ShowShareModalEnd(Optional.present(TimingEventArgs(
        manufacturer = Optional.present(Build.MANUFACTURER),
        modelName = Optional.present(Build.MODEL),
        osApi = Optional.present(Build.VERSION.SDK_INT),
    )))

    /**
     * True only when an entitlement has this namespace and enabled is exactly true; a null list or
     * a null enabled counts as false.
     */
    private fun entitled(namespace: OsVersion): Boolean =
        current.ngpFeatureEntitlements?.entitlements?.any { it.namespace == namespace && it.enabled == true } ?: false

    /**
     * With no flags this gives SocialFeatureFlags() with its own defaults; otherwise it gives the
     * four flags as they are.
     */
    private fun flagsOf(flags: NgpSdkConfigQuery.NgpSocialFeatureFlags?): SocialFeatureFlags =
        flags?.let { SocialFeatureFlags(FeatureFlag(it.blocking.enabled), FeatureFlag(it.friends.enabled),
            FeatureFlag(it.reporting.enabled), FeatureFlag(it.settings.enabled)) } ?: SocialFeatureFlags()

    /**
     * Uses only the blocking and friends flags, and a missing one is false.
     */
    private fun settingsOf(flags: NgpSdkConfigQuery.NgpSocialFeatureFlags?) =
        SocialSettings(flags?.blocking?.enabled ?: false, flags?.friends?.enabled ?: false)

    override val isSocialEnabled: Boolean get() = entitled(OsVersion.SOCIAL)
    override val isOAuth2LoginEnabled: Boolean get() = entitled(OsVersion.OAUTH_LOGIN)
    override val isGuestModeEnabled: Boolean get() = entitled(OsVersion.GUEST)
    override val isCrashAttachmentEnabled: Boolean get() = entitled(OsVersion.BACKTRACE_ATTACHMENT)
    /**
     * Entries that are enabled but have no namespace are left out.
     */
    override val enabledFeatureNames: Collection<String>
        get() = current.ngpFeatureEntitlements?.entitlements.orEmpty().filter { it.enabled == true }.mapNotNull { it.namespace?.rawValue }

    override val socialExperience: StatEventStarted get() = current.ngpSocialExperience ?: StatEventStarted.NONE
    override val socialFeatureFlags: SocialFeatureFlags get() = flagsOf(current.ngpSocialFeatureFlags)
    /**
     * The flows map the config as held, not merged over the defaults, so a null flags field there
     * gives SocialFeatureFlags() even where the getter gives the defaults' flags.
     */
    override val socialFeatureFlagsFlow: Flow<SocialFeatureFlags> get() = config.map { flagsOf(it.ngpSocialFeatureFlags) }
    override val socialSettings: SocialSettings get() = settingsOf(current.ngpSocialFeatureFlags)
    override val socialSettingsFlow: Flow<SocialSettings> get() = config.map { settingsOf(it.ngpSocialFeatureFlags) }
    override val availabilityFlow: Flow<Boolean> get() = SocialEnabledFlow(config)
    override val socialConfig: SocialConfig get() = SocialConfig
    /**
     * The websocket follows the social entitlement.
     */
    override val isWebSocketEnabled: Boolean get() = isSocialEnabled

    /**
     * Only MERGEABLE gives MERGE; UNMERGEABLE, null or any other value gives GUEST_TO_MEMBER.
     */
    override val transferType: TransferType
        get() = if (current.guestTransferExperience == DiscreteEventTracked.MERGEABLE) TransferType.MERGE else TransferType.GUEST_TO_MEMBER
    /**
     * Transfer is on for both MERGEABLE and UNMERGEABLE, so an UNMERGEABLE account is offered
     * GUEST_TO_MEMBER.
     */
    override val isAccountTransferEnabled: Boolean
        get() = current.guestTransferExperience.let { it == DiscreteEventTracked.MERGEABLE || it == DiscreteEventTracked.UNMERGEABLE }

    /** The SDK config carries no game trial: null, as callers expect of an unknown trial. */
    override val gameTrialStatus: NGP_GameTrialStatus? get() = null
    /**
     * False as long as gameTrialStatus is null.
     */
    override val isGameTrialEnabled: Boolean get() = gameTrialStatus != null
    override val isCloudGamingEnabled: Boolean get() = false
    override val isLocaleOverrideEnabled: Boolean get() = false

    /**
     * Locations that PlayerGateLocation.from cannot map are dropped; with no gate config, there
     * are no locations and at most 0 failures.
     */
    override val playerGateConfig: PlayerGateConfig
        get() = current.ngpPlayerGateConfig.let { gate ->
            PlayerGateConfig(gate?.gateLocations.orEmpty().mapNotNull { PlayerGateLocation.from(it) },
                gate?.maximumGateFailures ?: 0, PlayerAgeGate(gate?.playerAgeGate))
        }
    /**
     * Depends on the mapped locations, so a gate whose locations all fail to map counts as off.
     */
    override val isPlayerGateEnabled: Boolean get() = playerGateConfig.gateLocations.isNotEmpty()
    /**
     * The age gate counts as on whenever the merged config carries one, even with no gate
     * locations.
     */
    override val isAgeGateEnabled: Boolean get() = current.ngpPlayerGateConfig?.playerAgeGate != null

    /**
     * Falls back to the defaults' androidSdkConfig, which must be non-null or the !! throws; the
     * same holds for features below.
     */
    override val settings: SdkSettings get() = current.androidSdkConfig ?: RuntimeConfigStore.defaultConfig.androidSdkConfig!!
    override val features: SdkFeatures get() = current.ngpFeatureEntitlements ?: RuntimeConfigStore.defaultConfig.ngpFeatureEntitlements!!
    /**
     * A null signupCopyAction reads as COPY, so deep links and sign-up stay on unless the config
     * says DISABLED.
     */
    override val deepLinkInput: DeepLinkInput get() = settings.signupCopyAction ?: DeepLinkInput.COPY
    override val isDeepLinkEnabled: Boolean get() = deepLinkInput != DeepLinkInput.DISABLED
    /**
     * Null when the config gives no rate.
     */
    override val profileRefreshIntervalSeconds: Long? get() = settings.signupAccountRefreshRate?.toLong()
    /**
     * For these three switches, a null flag counts as false.
     */
    override fun isNgpStoreDisabled(): Boolean = settings.isDeviceIdTokenDisabled == true
    override fun isSsoDisabled(): Boolean = settings.isSsoDisabled == true
    override fun isSharedLogoutDisabled(): Boolean = settings.isSharedLogoutDisabled == true

    // The SDK config carries no discovery switch (no such field nor feature namespace): play starts without them.
    override fun isDiscoveryHomeEnabled(): Boolean = false
    override fun isDiscoveryProfileGateEnabled(): Boolean = false

    /**
     * Each sampling call reads current again, so a fetched config changes the rates without
     * rebuilding the reporter; the defaults' appQoeConfig must be non-null.
     */
    override val qoeReporter: QoeReporter = object : QoeReporter {
        private val qoe get() = current.appQoeConfig ?: RuntimeConfigStore.defaultConfig.appQoeConfig!!
        override fun navigationSamplingPercentage() = qoe.navigationLevelTrackingSamplePercentage
        override fun statsSamplingPercentage() = qoe.networkPerfTrackingSamplePercentage
        override fun fpsSamplingPercentage() = qoe.fpsPerfTrackingSamplePercentage
        override fun cpuSamplingPercentage() = qoe.cpuTrackingSamplePercentage
        override fun batterySamplingPercentage() = qoe.batteryTrackingSamplePercentage
        override fun memorySamplingPercentage() = qoe.memoryTrackingSamplePercentage
    }
    /**
     * Both are true whenever the held config or the defaults carry appQoeConfig.
     */
    override val isQoeLoggingEnabled: Boolean get() = current.appQoeConfig != null
    override val isMetricsEnabled: Boolean get() = current.appQoeConfig != null
    /**
     * Any navigation sampling above 0 turns event tracking on.
     */
    override val isEventTrackingEnabled: Boolean get() = qoeReporter.navigationSamplingPercentage() > 0

    /**
     * Both flags read the same remote debug field.
     */
    override val isExceptionLoggingEnabled: Boolean get() = current.isRemoteDebugLoggerEnabled == true
    override val isDebugFlagSet: Boolean get() = current.isRemoteDebugLoggerEnabled == true
    override fun shouldEnablePlayerAttribution(): Boolean = current.isPlayerAttributionEnabled == true
    override fun isLegacyGamerProfileIdEnabled(): Boolean = current.isLegacyGamerProfileIdSupported == true
    override fun isLegacyGamerAccessTokenEnabled(): Boolean = current.isLegacyGamerAccessTokenSupported == true
    /**
     * Legacy mode follows the profile-id flag alone, not the access-token flag.
     */
    override val isLegacyModeEnabled: Boolean get() = isLegacyGamerProfileIdEnabled()

    /**
     * NotSignedIn when no UserAgent is registered or its state is null.
     */
    override val userState: UserAgent.UserState
        get() = serviceRegistry.getAgent(UserAgent::class.java)?.userState ?: UserAgent.UserState.NotSignedIn

    /** The SDK config names no game and no played-game record: the callers' own fallbacks. */
    override fun hasPlayedGame(): Boolean = true
    override fun getGameInfo(): SdkConfigAgent.GameInfo? = null
    /**
     * Registered guest mode follows the guest entitlement.
     */
    override fun isRegisteredGuestModeEnabled(): Boolean = isGuestModeEnabled
    /**
     * Sign-up follows the deep-link setting.
     */
    override fun isSignUpEnabled(): Boolean = isDeepLinkEnabled
    override fun getProfileGateConfig(): ProfileGateConfig = profileGate

    companion object {
        /**
         * The name other agents list as a dependency in order to wait for this agent.
         */
        const val NAME = "SdkConfigAgent"
        private const val TAG = "nf_config_agent"
    }
}
