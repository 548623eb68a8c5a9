/*
 * Declares what a menu screen needs: feature flags and app version strings read directly, plus
 * suspend calls for the ESN, logout, profiles, help URLs, auto-login tokens, account upgrade
 * config and localized branding. The suspend members must be called from a coroutine.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest

interface MenuRepository {
    // Check for signup usability
    fun isSignUpEnabled(): Boolean

    fun isRegisteredGuestModeEnabled(): Boolean

    fun hasPlayedGame(): Boolean

    fun getGameAppVersion(context: Context): String

    fun getNgpUserVersion(): String

    fun getGameAppBuildVersion(context: Context): String

    /** Get the ESN */
    suspend fun getEsn(): String?

    suspend fun logout(): Status

    /**
     * Returns only a Status; the profile list itself is read through getProfilesList.
     */
    suspend fun refreshProfiles(): Status

    suspend fun getProfilesList(): ProfilesResult

    suspend fun selectProfile(
        profileGuid: String,
        pin: String?,
    ): UserAgent.SelectProfileResult

    /**
     * Gets the appropriate help url for the user and context
     */
    suspend fun getHelpUrl(
        context: Context,
        fallbackUrl: String = "https://help.service.example/help?",
    ): String

    /**
     * Creates an auto-login token
     */
    suspend fun createAutoLoginToken(): AutoLoginTokenRequest.Result

    fun clear()

    /**
     * Callers must handle a null return as well as a failing status inside the result, and the
     * config field may itself be null.
     */
    suspend fun fetchAccountUpgradeConfig(): FetchAccountUpgradeConfigResult?

    suspend fun getCurrentGameTitle(): String?

    suspend fun getLocalizedNetflixGamesLogo(): String?

    fun getMessagingOnboardingInfo(context: Context): String?

    data class FetchAccountUpgradeConfigResult(
        val status: Status,
        val gameTrialStatus: NGP_GameTrialStatus,
        val config: NgpAccountUpgradeMutation.Data?,
    )
}
