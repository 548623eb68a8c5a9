/*
 * Serves the in-game menu by looking up platform agents through NetflixPlatformProvider and
 * turning their answers into menu results. Config flags read SdkConfigAgent synchronously and fall
 * back to fixed defaults when it is unavailable. Account, profile and help calls are suspend
 * functions that share one lazily fetched GameUserManager. When that manager or another agent is
 * unavailable, they return CommonStatus.NOT_INITIALIZED, null, an empty string or a fallback URL
 * rather than failing. The manager, the current profile and the game title are cached in fields,
 * and clear resets only the profile.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.apollographql.apollo.api.Optional
import com.netflix.fcm.MessagingOnboardingFlags as MessagingConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.ui.menu.help.MetaDataHelper
import com.netflix.mediaclient.util.PackageInfoUtils
import com.netflix.nfgsdk.internal.autologin.ResultStatus
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest
import com.netflix.nfgsdk.internal.graphql.data.GrowthPlayerSupportUrlMutation as HelpUrlQuery
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope.ACCOUNT_LITE_SESSION_TRANSFER
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerSupportUrlInput as GrowthPlayerSupportUrlInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.metrics.CollectorMetricFetcher as LogoFetcher

/**
 *  Supplies the in-game menu with account, profile and game data from the platform agents.
 */
class MenuSettingsRepository(private val menuLogger: MenuCL) : MenuRepository {
    /**
     * Filled by getGameUserManager on its first successful wait and reused afterwards; clear does
     * not reset it.
     */
    private var gameUserManager: GameUserManager? = null
    /**
     * Set only by getProfilesList and reset by clear.
     */
    private var currentProfile: UserProfile? = null

    /**
     * Holds only a non-null title, so a missing title is looked up again on the next call.
     */
    private var cachedGameTitle: String? = null

    /**
     * With no platform, repository or SdkConfigAgent this reports true, while isSignUpEnabled
     * falls back to false.
     */
    override fun isRegisteredGuestModeEnabled(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgent(SdkConfigAgent::class.java)?.isRegisteredGuestModeEnabled()
            ?: true

    override fun isSignUpEnabled(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgent(SdkConfigAgent::class.java)?.isSignUpEnabled()
            ?: false

    override fun hasPlayedGame(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgent(SdkConfigAgent::class.java)?.hasPlayedGame()
            ?: true

    override fun clear() {
        currentProfile = null
    }

    /**
     * Returns null when the platform or its agent repository is missing, but throws
     * IllegalArgumentException through requireNotNull when the repository has no SdkConfigAgent.
     */
    private suspend fun getCurrentGameId(): Int? {
        val platform = NetflixPlatformProvider.netflixPlatformProperty ?: return null
        val agentManager = platform.getAgentRepository() ?: return null
        val agent = requireNotNull(agentManager.getAgent(SdkConfigAgent::class.java))
        return agent.getGameInfo()?.id
    }

    /**
     * A null result from waitForAgent is not cached, so every later call waits for the agent
     * again.
     */
    private suspend fun getGameUserManager(): GameUserManager? {
        gameUserManager?.let { return it }

        gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)

        if (gameUserManager == null) {
            Log.e(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
        }

        return gameUserManager
    }

    override suspend fun createAutoLoginToken(): AutoLoginTokenRequest.Result {
        // Without a user agent, no token is generated and the result carries ResultStatus.Unknown.
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
            ?: return AutoLoginTokenRequest.Result(ResultStatus.Unknown, null)

        return AutoLoginTokenRequest(
            userAgent, ACCOUNT_LITE_SESSION_TRANSFER
        ).execute()
    }

    override suspend fun fetchAccountUpgradeConfig(): MenuRepository.FetchAccountUpgradeConfigResult {
        val userManager = getGameUserManager()
            ?: return MenuRepository.FetchAccountUpgradeConfigResult(
                status = CommonStatus.NOT_INITIALIZED, gameTrialStatus = NGP_GameTrialStatus.NONE, config = null
            )

        // setSignupInit runs after the fetch whatever status the result carries.
        val result = userManager.getAccountUpgradeConfig()
        SdkLastSignupFlowState.setSignupInit()
        return MenuRepository.FetchAccountUpgradeConfigResult(
            result.status, result.gameTrialStatus, result.response
        )
    }

    /**
     * Unlike getCurrentGameId, this throws with an explicit IllegalArgumentException when
     * SdkConfigAgent is missing.
     */
    override suspend fun getCurrentGameTitle(): String? {
        // The title is cached after the first successful lookup.
        cachedGameTitle?.let { return it }

        val platform = NetflixPlatformProvider.netflixPlatformProperty ?: return null
        val agentManager = platform.getAgentRepository() ?: return null

        val agent = agentManager.getAgent(SdkConfigAgent::class.java)
            ?: throw IllegalArgumentException("Required value was null.".toString())

        return agent.getGameInfo()?.title?.also { title ->
            cachedGameTitle = title
        }
    }

    override suspend fun getEsn(): String {
        // Returns an empty string when the DeviceAuthAgent or its ESN provider is unavailable.
        return NetflixPlatformProvider.waitForAgent(DeviceAuthAgent::class.java)?.getEsnProvider()?.esn ?: ""
    }

    override fun getGameAppBuildVersion(context: Context): String {
        return PackageInfoUtils.getVersionCode(context)
    }

    override fun getGameAppVersion(context: Context): String {
        // Returns "N/A" when no version name is available.
        return PackageInfoUtils.getVersionName(context) ?: "N/A"
    }

    /**
     * The checks run in order, the user manager first and then the game id, and each failure is
     * logged with its own code before fallbackUrl is returned.
     */
    override suspend fun getHelpUrl(context: Context, fallbackUrl: String): String {
        val gameUserManager = getGameUserManager()
        if (gameUserManager == null) {
            val errorMessage = "Failed to initialize platform"
            menuLogger.logErrorOccurred(errorMessage, -2)
            return fallbackUrl
        }

        val gameId = getCurrentGameId()
        if (gameId == null) {
            val errorMessage = "Failed getting gameId"
            menuLogger.logErrorOccurred(errorMessage, -9)
            return fallbackUrl
        }

        // The version name and the fixed SDK version are sent as optional fields that are present
        // only when non-null.
        val versionName: String = PackageInfoUtils.getVersionName(context)
        val metaData = MetaDataHelper.create(context)
        val query = HelpUrlQuery(
            input = GrowthPlayerSupportUrlInput(
                gameId = gameId,
                appVersion = Optional.presentIfNotNull(versionName),
                sdkVersion = Optional.presentIfNotNull("1.9.1"),
                metadata = metaData
            )
        )

        // The help URL is fetched with the GraphQL client owned by the game user manager.
        val response = gameUserManager.getGraphQLClient().mutate(query)

        if (response.hasErrors()) {
            val code = response.errorCode()
            val errorMessage = "Failed fetching help url over network"
            // When the response carries no error code, -7 is logged in its place.
            menuLogger.logErrorOccurred(errorMessage, code ?: -7)
        }

        // Errors are only logged; any returned URL is still used.
        return response.data?.growthPlayerSupportUrl?.url?.toString() ?: fallbackUrl
    }

    override suspend fun getLocalizedNetflixGamesLogo(): String? {
        // Returns null when no UserAgent is available; otherwise the logo value comes from a
        // fetcher built on that agent's GraphQL client.
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return null
        return LogoFetcher(userAgent.getGraphQLClient()).fetchCollectorValue()
    }

    override fun getMessagingOnboardingInfo(context: Context): String {
        val messagingOnboardingEnabled = MessagingConfig.isEasyModeEnabled()
        val defaultPushConsentFlowDisabled = MessagingConfig.isAutoPushConsentDisabled()
        // Builds two "key: value" lines, separated by a newline followed by a space.
        return "messaging_onboarding_enabled: $messagingOnboardingEnabled \n " + "default_push_consent_flow_disabled:$defaultPushConsentFlowDisabled"
    }

    override fun getNgpUserVersion(): String {
        return "1.9.1+22.58313aa1"
    }

    override suspend fun getProfilesList(): ProfilesResult {
        val userManager = getGameUserManager()
            ?: return ProfilesResult(
                status = CommonStatus.NOT_INITIALIZED,
                profileList = emptyList(),
                currentProfile = null
            )

        // Caches the manager's current profile so the repository keeps it until clear is called.
        currentProfile = userManager.currentProfile

        // The status is OK even when the manager has no profiles; a null profile list becomes an
        // empty list.
        return ProfilesResult(
            status = CommonStatus.OK,
            profileList = userManager.getAllProfiles()?.toList()
                ?: emptyList(),
            currentProfile = currentProfile
        )
    }

    override suspend fun logout(): Status {
        // Passes the manager's status through, or returns NOT_INITIALIZED when no manager is
        // available.
        return getGameUserManager()?.logout() ?: CommonStatus.NOT_INITIALIZED
    }

    override suspend fun refreshProfiles(): Status {
        return getGameUserManager()?.refreshProfiles() ?: CommonStatus.NOT_INITIALIZED
    }

    override suspend fun selectProfile(
        profileGuid: String,
        pin: String?
    ): UserAgent.SelectProfileResult {
        val userManager = getGameUserManager()
            ?: return UserAgent.SelectProfileResult(CommonStatus.NOT_INITIALIZED, null)
        // The returned profile is read from the manager after the selection, not taken from the
        // selection result, and the cached currentProfile field is left unchanged.
        val result = userManager.selectProfile(profileGuid, pin)
        return UserAgent.SelectProfileResult(
            status = result.status, profile = userManager.currentProfile
        )
    }

    companion object : LogTag("nf_MenuSettingsRepository") {
        /**
         * Concatenates to the same string passed to LogTag, so the log tag and TAG match.
         */
        const val TAG = "nf_" + "MenuSettingsRepository"
    }
}
