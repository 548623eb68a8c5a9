/*
 * Turns the SDK's UI requests into launches of the platform's own activities: auth, error,
 * moderation, menu, achievements, sharing, social panels and the parental gate. Most suspend
 * "complete…Flow" methods make a session key with NetflixActivitySessionKeyGenerator and pass it
 * to NetflixActivityResultHolder.waitForNetflixActivityResult, whose lambda starts the activity
 * with that key. Several status-driven flows only log and then go through
 * completeErrorActivityForStatusFlow. The show… methods and the confirm-trial and signup flows
 * start their activity and return without waiting. One GameMenuButtonManager is shared by the
 * button calls, the info provider and achievement notifications, and a map of per-reason mutexes
 * keeps profile gates from overlapping.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.games.player.access.MembershipStatus
import com.netflix.games.player.access.ParentalGateResult
import com.netflix.games.sharing.ShareModalConfig
import com.netflix.games.social.InGameSocialActivity
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialogActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.menubutton.GameMenuButtonManager
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.moderation.SdkModerationActivity
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage
import com.netflix.mediaclient.ui.sharing.ShareActivity
import com.netflix.mediaclient.util.StatusExtras
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.sdknotification.agent.SdkNotificationAgent
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

import java.util.Collections

import kotlinx.coroutines.sync.Mutex

/**
 * Implements SdkUiApi over the given GameAppContext, whose context starts most activities;
 * sdkUILogger is only handed to the menu button manager.
 */
class SdkUiImpl(
    val gameAppContext: GameAppContext,
    sdkUILogger: SdkUICL
) : SdkUiApi {

    companion object {
        private const val TAG = "sdkUiImpl"
    }

    private val context = gameAppContext.context
    /**
     * The manager is built from the application context rather than an activity, so it is not tied
     * to one activity.
     */
    private val menuButtonManager: GameMenuButtonManager =
        GameMenuButtonManager(sdkUILogger, context.applicationContext as Application)

    /**
     * Stays null until startAchievementNotifications finds a current activity; nothing here clears
     * it, so each instance creates at most one agent.
     */
    private var achievementNotifications: SdkNotificationAgent? = null

    // One lock per reason so the same profile gate is not shown twice at once
    private val mutexes = Collections.synchronizedMap(mutableMapOf<ProfileGateReason, Mutex>())

    /**
     * Both branches start the same confirm-trial activity with the same key; the difference is
     * whether the last signup flow state is refreshed first.
     */
    override suspend fun completeConfirmTrialUIFlow(): Unit {
        val sessionKey = NetflixActivitySessionKeyGenerator.generate(
            "confirmTrialUI"
        )

        if (SdkLastSignupFlowState.wasInSignup()) {
            SdkAuthActivity.startSdkAuthActivityForConfirmTrial(context, sessionKey)
        } else {
            // Copies the signup flow state from the GameUserManager registration config. If any
            // step of the chain is null, the previous SdkLastSignupFlowState value is kept as it
            // is.
            NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgent(
                GameUserManager::class.java
            )
                ?.getRegistrationConfig()?.response?.ngpSignupInit?.signupFlowState?.let { signupFlowState ->
                    SdkLastSignupFlowState.lastSignupFlowState = signupFlowState
                }

            SdkAuthActivity.startSdkAuthActivityForConfirmTrial(context, sessionKey)
        }
    }

    override suspend fun completeErrorActivityForStatusFlow(status: Status): Unit {
        Log.d(TAG, "launchErrorActivityForStatus $status")

        // The status is converted to Bundle extras before launching, so the error screen gets it
        // through its intent.
        val bundle = StatusExtras.asExtras(status)

        // The holder hands the generated key to the lambda. This function returns only when that
        // call returns, so callers of every error flow routed here wait on it too.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            NetflixActivitySessionKeyGenerator.generate("launchErrorActivityForStatus")
        ) { sessionKey ->
            SdkErrorActivity.startSdkErrorActivity(context, bundle, sessionKey)
        }
    }

    override suspend fun completeLoginPasswordUIFlow(): Unit {
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            NetflixActivitySessionKeyGenerator.generate("loginPasswordUI")
        ) { sessionKey ->
            SdkAuthActivity.startSdkAuthActivity(context, sessionKey)
        }
    }

    override suspend fun completeModerationActivity(moderationMessage: ModerationMessage?): Unit {
        Log.d(TAG, "launchModerationActivityForStatusFlow message: $moderationMessage")
        val currentActivity =
            NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.currentActivity
        // A null message means no moderation is needed. A moderation screen that is currently on
        // top is finished, then the method returns without launching anything.
        if (moderationMessage == null) {
            if (currentActivity is SdkModerationActivity) {
                // Status OK, close the moderation screen that is still showing
                Log.d(TAG, "Finishing existing SdkModerationActivity as Status is OK")
                currentActivity.finish()
            }
            Log.d(TAG, "Null moderation message, ignoring request")
            return
        }

        NetflixActivityResultHolder.waitForNetflixActivityResult(
            NetflixActivitySessionKeyGenerator.generate("launchModerationActivityForStatus")
        ) { sessionKey ->
            SdkModerationActivity.startSdkModerationActivity(
                context,
                sessionKey,
                moderationMessage
            )
        }
    }

    /**
     * The three in-game social panels differ only in the view and workflow type passed. All three
     * pass true as the final argument.
     */
    override fun showBlockPlayerPanel(playerId: String): Unit =
        InGameSocialActivity.start(context, playerId, com.netflix.cl.model.AppView.blockPlayer, InGameSocialActivity.InGameWorkflowType.BLOCK_CONFIRMATION, true)

    override fun showShareModal(
        config: ShareModalConfig,
        startTime: Long,
        transactionId: String
    ): Unit {
        ShareActivity.launch(context, config, startTime, transactionId)
    }

    override fun showSocialPlayerPanel(playerId: String): Unit =
        InGameSocialActivity.start(context, playerId, com.netflix.cl.model.AppView.gameSocialInGamePlayerCard, InGameSocialActivity.InGameWorkflowType.SOCIAL_PLAYER, true)

    override fun showReportPlayerPanel(playerId: String): Unit =
        InGameSocialActivity.start(context, playerId, com.netflix.cl.model.AppView.reportPlayer, InGameSocialActivity.InGameWorkflowType.REPORT_CONFIRMATION, true)

    // The invite link goes out through the share sheet, as a share with no message.
    override fun showInviteSharePanel(linkToShare: String): Unit =
        ShareActivity.launch(context, ShareModalConfig("", linkToShare), System.currentTimeMillis(), "")

    /**
     * This and the following status flows only log and then reuse the error activity flow with the
     * status they were given.
     */
    override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status): Unit {
        Log.d(TAG, "onNpgCheckAccessUnknownAction $status")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnAppUpdateRequiredFlow(): Unit {
        Log.d(TAG, "onAppUpdateRequired")
        // The app-update case has no incoming status, so the fixed
        // CommonStatus.APP_UPDATE_REQUIRED is shown.
        completeErrorActivityForStatusFlow(CommonStatus.APP_UPDATE_REQUIRED)
    }

    override suspend fun completeCheckPlayerAccessErrorFlow(status: Status): Unit {
        Log.w(TAG, "onCheckPlayerAccessError " + status.statusCode)
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnOfflineTokenExpiredFlow(status: Status): Unit {
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnSdkInitFailedFlow(status: Status): Unit {
        Log.d(TAG, "onSdkInitFailed $status")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeShowHomeMenuFlow(
        overlayActivity: Activity?,
        menuTo: MenuSettingType
    ): Unit {
        // With an overlay activity, the menu starts from that activity with false; otherwise it
        // starts from the stored context with true.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            NetflixActivitySessionKeyGenerator.generate("showHomeMenu")
        ) { sessionKey ->
            if (overlayActivity != null) {
                MenuActivity.startMenuSettingsActivity(
                    overlayActivity,
                    menuTo,
                    false,
                    sessionKey
                )
            } else {
                MenuActivity.startMenuSettingsActivity(context, menuTo, true, sessionKey)
            }
        }
    }

    override suspend fun completeOnGameLimitExceededFlow(status: Status): Unit {
        Log.w(TAG, "onGameLimitExceeded")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeShowAchievementsPanelFlow(): Unit {
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            NetflixActivitySessionKeyGenerator.generate("showAchievementsPanel")
        ) { sessionKey ->
            AchievementsActivity.startAchievementsActivity(context, newTask = true, netflixActivitySessionKey = sessionKey)
        }
    }

    override suspend fun completeShowProfileGateFlow(reason: ProfileGateReason): Unit {
        // getOrPut and tryLock run inside one synchronized block, so two callers cannot both
        // create or both acquire the mutex for a reason. For example, two calls with the same
        // reason: the first locks, and the second's tryLock fails, so it returns at once instead
        // of queueing. Calls with different reasons use separate mutexes and can run together.
        val (mutex, locked) = synchronized(mutexes) {
            mutexes.getOrPut(reason) { Mutex() }.let { it to it.tryLock() }
        }
        if (!locked) {
            Log.i(TAG, "Profile gate is already showing for reason $reason, ignoring request")
            return
        }

        Log.i(TAG, "Show profile gate")
        // The finally block runs whether the wait returns, throws or is cancelled, so a reason is
        // never left locked.
        try {
            NetflixActivityResultHolder.waitForNetflixActivityResult(
                NetflixActivitySessionKeyGenerator.generate("showProfileGate")
            ) { sessionKey ->
                SdkAuthActivity.startSdkAuthActivityForProfileGate(context, reason, sessionKey)
            }
        } finally {
            // Unlocking and removing happen under the map lock, so the next request for this
            // reason always creates a fresh mutex.
            synchronized(mutexes) {
                mutex.unlock()
                mutexes.remove(reason)
            }
        }
    }

    /**
     * Starts the upsell sign-up with the in-game source and returns without waiting for a result.
     */
    override suspend fun completeSignupUIFlow(): Unit {
        val sessionKey = NetflixActivitySessionKeyGenerator.generate(
            "completeSignup"
        )
        SdkAuthActivity.startSdkAuthActivityForUpsellSignUp(
            context,
            sessionKey,
            SdkAuthActivity.Companion.UpsellSourceType.IN_GAME
        )
    }

    /**
     * Exposes the same manager used for show/hide, so button info reflects the buttons this class
     * shows.
     */
    override val gamesMenuButtonInfoProvider: GameMenuButtonInfoProvider
        get() = menuButtonManager

    override fun showNetflixMenuButton(
        userAgent: UserAgent,
        activity: Activity,
        uiLocation: Location
    ): NetflixResult<Unit> = menuButtonManager.show(userAgent, activity, uiLocation)

    override fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit> =
        menuButtonManager.hide(activity)

    /**
     * clearAll runs before reset, so menus are removed before the manager's state is reset.
     */
    override fun clearAndResetAllNetflixMenus() {
        menuButtonManager.clearAll()
        menuButtonManager.reset()
    }

    /**
     * Does nothing when there is no current activity; the field stays null, so a later call can
     * try again.
     */
    override fun startAchievementNotifications(): Unit {
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.currentActivity
            ?.let { currentActivity ->
                if (achievementNotifications == null) {
                    // The agent is built on the current activity and registered with the UserAgent
                    // and the shared menu button manager when a UserAgent is available.
                    achievementNotifications = SdkNotificationAgent(currentActivity).also { notifications ->
                        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
                            ?.getAgent(UserAgent::class.java)
                            ?.let { notifications.register(it, menuButtonManager, true) }
                    }
                } else {
                    Log.i(TAG, "achievementNotifications already started, ignore request")
                }
            }
    }

    /**
     * Uses the caller's context rather than the stored one and always reports the API_INITIATED
     * location. The result is returned unchanged.
     */
    override suspend fun showParentalGate(context: Context): ParentalGateResult =
        PlayerGateDialogActivity.showParentalGateAndWaitForResult(
            context,
            PlayerGateLocation.API_INITIATED,
            NetflixActivitySessionKeyGenerator.generate("showParentalGate"),
            true,
        )

    /**
     * GUEST is sent to sign-in and REGISTERED_GUEST to sign-up, both with the in-game source.
     * MEMBER has nothing to upgrade, so it only logs a warning.
     */
    override fun showUpgradeMembership(membershipStatus: MembershipStatus) {
        when (membershipStatus) {
            MembershipStatus.GUEST -> {
                SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(
                    context,
                    NetflixActivitySessionKeyGenerator.generate("showUpgradeMembership"),
                    SdkAuthActivity.Companion.UpsellSourceType.IN_GAME
                )
            }
            MembershipStatus.REGISTERED_GUEST -> {
                SdkAuthActivity.startSdkAuthActivityForUpsellSignUp(
                    context,
                    NetflixActivitySessionKeyGenerator.generate("showUpgradeMembership"),
                    SdkAuthActivity.Companion.UpsellSourceType.IN_GAME
                )
            }
            MembershipStatus.MEMBER -> {
                Log.w(TAG, "showUpgradeMembership with Member status")
            }
        }
    }
}
