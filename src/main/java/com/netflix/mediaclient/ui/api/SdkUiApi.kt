package com.netflix.mediaclient.ui.api

import android.app.Activity
import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.games.player.access.MembershipStatus
import com.netflix.games.player.access.ParentalGateResult
import com.netflix.games.sharing.ShareModalConfig
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

/**
 * Api to call UI-methods from SDK layer.
 */
interface SdkUiApi {

    /**
     * Starts showing achievement notifications.
     */
    fun startAchievementNotifications()

    /**
     * Clears and resets all Netflix menus.
     */
    fun clearAndResetAllNetflixMenus()

    /**
     * Shows the Netflix home menu for the given activity.
     *
     * @param activity The activity where the menu will be attached, or null to start it from the app context
     * @param type The type of menu setting
     */
    suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType)

    /**
     * Hides the Netflix menu button from display.
     *
     * @return NetflixResult indicating success or failure of the operation
     */
    fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit>

    /**
     * Shows the Netflix menu button at the given location.
     *
     * @param userAgent The user agent
     * @param activity The activity containing the menu
     * @param location The location to display the menu button
     * @return NetflixResult indicating success or failure of the operation
     */
    fun showNetflixMenuButton(
        userAgent: UserAgent,
        activity: Activity,
        location: Location
    ): NetflixResult<Unit>

    fun showSocialPlayerPanel(playerId: String)

    fun showReportPlayerPanel(playerId: String)

    fun showBlockPlayerPanel(playerId: String)

    fun showInviteSharePanel(linkToShare: String)

    val gamesMenuButtonInfoProvider: GameMenuButtonInfoProvider

    fun showShareModal(config: ShareModalConfig, startTime: Long, transactionId: String)

    suspend fun showParentalGate(context: Context): ParentalGateResult

    fun showUpgradeMembership(membershipStatus: MembershipStatus)


    /**
     * Methods for reporting ngpFlowState
     */
    suspend fun completeErrorActivityForStatusFlow(status: Status)
    suspend fun completeShowProfileGateFlow(reason: ProfileGateReason)
    suspend fun completeOnGameLimitExceededFlow(status: Status)
    suspend fun completeLoginPasswordUIFlow()
    suspend fun completeShowAchievementsPanelFlow()
    suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status)
    suspend fun completeOnSdkInitFailedFlow(status: Status)
    suspend fun completeCheckPlayerAccessErrorFlow(status: Status)
    suspend fun completeOnOfflineTokenExpiredFlow(status: Status)
    suspend fun completeOnAppUpdateRequiredFlow()
    suspend fun completeConfirmTrialUIFlow()
    suspend fun completeSignupUIFlow()
    suspend fun completeModerationActivity(moderationMessage: ModerationMessage?)
}
