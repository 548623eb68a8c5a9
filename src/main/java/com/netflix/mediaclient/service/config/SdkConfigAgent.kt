package com.netflix.mediaclient.service.config

import com.netflix.games.social.SocialConfig
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.SocialSettings
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.user.DiscoveryConfig
import com.netflix.mediaclient.service.user.ProfileGateConfig
import com.netflix.mediaclient.service.user.UserAgent.UserState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted
import com.netflix.nfgsdk.internal.qoe.api.QoeReporter
import kotlinx.coroutines.flow.Flow

/**
 * Only fetchSdkConfig, applyUpdate and fetch suspend and must be called from a coroutine. Every
 * other member is a plain property read.
 */
interface SdkConfigAgent : Agent, DiscoveryConfig {
    suspend fun fetchSdkConfig(): NgpSdkConfigQuery.Data

    val isSocialEnabled: Boolean
    val isAccountTransferEnabled: Boolean
    val isGameTrialEnabled: Boolean
    val socialSettingsFlow: Flow<SocialSettings>
    val transferType: TransferType
    val isPlayerGateEnabled: Boolean
    val isAgeGateEnabled: Boolean
    val isDeepLinkEnabled: Boolean
    val isQoeLoggingEnabled: Boolean
    val isMetricsEnabled: Boolean
    val isCloudGamingEnabled: Boolean
    val playerGateConfig: PlayerGateConfig
    val settings: SdkSettings
    val features: SdkFeatures
    val isWebSocketEnabled: Boolean
    /**
     * This may be null, so callers must handle null.
     */
    val gameTrialStatus: NGP_GameTrialStatus?
    val enabledFeatureNames: Collection<String>
    val isLocaleOverrideEnabled: Boolean
    val userState: UserState
    val qoeReporter: QoeReporter
    val isExceptionLoggingEnabled: Boolean
    val socialFeatureFlags: SocialFeatureFlags

    /** The config's social experience (ngpSocialExperience): none, the native screens or the web view. */
    val socialExperience: StatEventStarted
    val configVersion: Int
    val socialSettings: SocialSettings
    val deepLinkInput: DeepLinkInput
    val isEventTrackingEnabled: Boolean

    suspend fun applyUpdate(update: SdkConfigUpdate)
    suspend fun fetch(parameters: Map<String, String>): String?

    /** Fetches the config again, for the given reason (e.g. the app came to the foreground). */
    fun refreshConfig(reason: ConfigEvent)

    /**
     * Flow members emit values over time. Plain properties give only the value current at each
     * read.
     */
    val socialFeatureFlagsFlow: Flow<SocialFeatureFlags>
    val availabilityFlow: Flow<Boolean>
    val socialConfig: SocialConfig
    val isLegacyModeEnabled: Boolean

    /** Crash reports scrub the player id while the config's debug flag is set. */
    val isDebugFlagSet: Boolean
    val isCrashAttachmentEnabled: Boolean

    /** The shared store (device id, SSO token) is not read while this is set. */
    fun isNgpStoreDisabled(): Boolean

    /** Sign-in goes through the OAuth2 web view. */
    val isOAuth2LoginEnabled: Boolean

    /** "Play as guest" is offered at sign-in. */
    val isGuestModeEnabled: Boolean

    /** The player has played this game before. */
    fun hasPlayedGame(): Boolean

    /** How often, in seconds, a waiting screen refreshes the profile; null when not set. */
    val profileRefreshIntervalSeconds: Long?

    /** A guest may become a registered guest. */
    fun isRegisteredGuestModeEnabled(): Boolean

    /** Sign-up is offered (in the menu). */
    fun isSignUpEnabled(): Boolean

    /** The current game, as the SDK config names it; null before the config is fetched. */
    fun getGameInfo(): GameInfo?

    /** Whether the profile gate and the profile menu are shown to a profile ready to use. */
    fun getProfileGateConfig(): ProfileGateConfig

    /** Single sign-on, and the shared logout of the other apps, are turned off (androidSdkConfig). */
    fun isSsoDisabled(): Boolean
    fun isSharedLogoutDisabled(): Boolean

    /** Player attribution; the legacy gamer profile id and gamer access token are still served. */
    fun shouldEnablePlayerAttribution(): Boolean
    fun isLegacyGamerProfileIdEnabled(): Boolean
    fun isLegacyGamerAccessTokenEnabled(): Boolean

    /** A game of the catalog: its id and title. */
    data class GameInfo(val id: Int, val title: String?)
}
