/*
 * Turns events from MenuSettingsViewModel into navigation, dialogs, toasts and error reports for
 * the menu screen. observeMenuSettingsViewModelEvents subscribes to navigateTo for the fragment's
 * view lifecycle and sends each event to one open or show method. Most of those methods start
 * another activity and pass it a key built by generate from a per-action label. Several of them
 * read viewModel.currentProfile and work when no profile is set. closeMenu runs the handle check
 * before it finishes the activity.
 */
package com.netflix.mediaclient.ui.menu

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.cl.ErrorReporter
import com.netflix.games.social.BlockedPlayersActivity
import com.netflix.games.social.FriendsListActivity
import com.netflix.games.social.OnlineVisibilityActivity
import com.netflix.games.social.SocialUtil
import com.netflix.games.social.ui.webview.CompositeMetricsCollector
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.ProfileHandleUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator.generate
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.thirdpartylicense.ThirdPartyLicenseActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.WebSetup
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MenuActionHandler(
    internal val viewModel: MenuSettingsViewModel,
    internal val activity: NetflixActivity
) {
    /**
     * Alias of activity. Both names refer to the same object, so finishing through either one ends
     * the same screen.
     */
    internal val context: NetflixActivity = activity

    /**
     * Built once per handler and shared by the two error methods at the end of the class.
     */
    private val errorLogger = ErrorReporter(DefaultClLogger())

    /**
     * The result of the handle check is ignored. If a handle is needed, the profile selector is
     * started and the menu still finishes.
     */
    internal fun closeMenu() {
        checkForceHandleCreation()
        activity.finish()
    }

    /**
     * Finishes the same activity as closeMenu, but without the handle check.
     */
    internal fun closeProfileSettings() {
        context.finish()
    }

    /**
     * Observing with the fragment's viewLifecycleOwner stops callbacks once its view is destroyed.
     * Only Loading calls showLoadingScreen and only ShowRefreshProfilesError calls
     * hideLoadingScreen; every other event leaves the loading screen as it is.
     */
    internal fun observeMenuSettingsViewModelEvents(
        fragment: NetflixFragment,
        menuCL: MenuCL,
        showLoadingScreen: () -> Unit,
        hideLoadingScreen: () -> Unit,
    ) {
        viewModel.navigateTo.observe(fragment.viewLifecycleOwner) { uiEvent ->
            when (uiEvent) {
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    // The error toast and report come before the loader is hidden.
                    showRefreshProfilesError()
                    hideLoadingScreen()
                }
                is MenuSettingsViewModel.Event.ShowLogoutError -> showLogoutError(uiEvent)
                MenuSettingsViewModel.Event.Loading -> showLoadingScreen()
                // Close goes through closeMenu, so a profile that still needs a handle sends the
                // user to the profile selector.
                MenuSettingsViewModel.Event.Close -> closeMenu()
                MenuSettingsViewModel.Event.OpenHelp -> openHelp()
                MenuSettingsViewModel.Event.OpenProfileSelector -> openProfileSelector()
                MenuSettingsViewModel.Event.OpenAchievements -> openAchievements(menuCL)
                MenuSettingsViewModel.Event.OpenFriends -> openFriends(menuCL)
                // Needs the fragment because account settings observes aboutGame with the
                // fragment's view lifecycle.
                MenuSettingsViewModel.Event.OpenAccountSetting -> openAccountSetting(fragment)
                MenuSettingsViewModel.Event.OpenLicense -> ThirdPartyLicenseActivity.startActivity(context, false, generate("thirdPartyLicenses"))
                MenuSettingsViewModel.Event.OpenGameHandle -> openGameIdentity()
                MenuSettingsViewModel.Event.OpenCommunityGuidelines -> openCommunityGuidelines()
                MenuSettingsViewModel.Event.SignOut -> openSignOut()
                MenuSettingsViewModel.Event.OpenBlockedPlayers -> openBlockedPlayers()
                MenuSettingsViewModel.Event.OpenOnlineVisibility -> openOnlineVisibility()
                MenuSettingsViewModel.Event.OpenUpsellSignIn -> openUpsellSignIn(menuCL)
                MenuSettingsViewModel.Event.OpenUpsellSignUp -> openUpsellSignUp(menuCL)

                MenuSettingsViewModel.Event.OpenUpsellRegister -> openUpsellRegister(menuCL)
            }
        }
    }

    /**
     * Returns true only when there is a current profile and it still needs a handle. With no
     * profile it returns false and opens nothing.
     */
    internal fun checkForceHandleCreation(): Boolean {
        // also is inline, so the return inside the lambda exits checkForceHandleCreation itself.
        viewModel.currentProfile?.also { profile ->
            if (ProfileHandleUtils.needsHandleCreation(profile)) {
                openProfileSelector()
                return true
            }
        }

        return false
    }

    internal fun openProfileSelector() {
        ProfilesGateActivity.startProfilesGatesActivityForResult(context, netflixActivityId = generate("openProfileSelector"))
    }

    internal fun openHelp() {
        // The collector runs in viewModelScope. Every value helpUrl emits starts the external-link
        // screen. A null URL is passed as an empty string, and a missing profile passes a null
        // ucid.
        viewModel.viewModelScope.launch {
            viewModel.helpUrl.collectLatest { helpUrl ->
                ExternalLinkActivity.startActivity(context, helpUrl.orEmpty(), viewModel.currentProfile?.ucid, AppView.help, generate("openHelp"))
            }
        }
    }

    internal fun openAccountSetting(fragment: NetflixFragment) {
        // Each aboutGame emission reads the account base URL and asks the view model for an
        // auto-login token. The two local functions below are handed over as callbacks.
        viewModel.aboutGame.observe(fragment.viewLifecycleOwner) { aboutGame ->
            val baseUrl = WebSetup.accountLiteUrl(activity)

            // Passed as onComplete. It only shows a short toast and opens nothing.
            fun onFetchAutoLoginTokenFailure() {
                Toast.makeText(context, R.string.inapp_webview_autologin_token_failure, Toast.LENGTH_SHORT).show()
            }

            fun onFetchAutoLoginTokenSuccess(autoLoginToken: String) {
                // Combines the account base URL with the fetched token and the esn from the
                // aboutGame value that triggered this fetch, with inApp set to true.
                val url = WebSetup.getUrl(
                    baseUrl,
                    nfToken = autoLoginToken,
                    esn = aboutGame.esn,
                    inApp = true
                )
                AccountWebViewActivity.startActivity(activity, url, generate("openAccountSetting"))
            }

            // The view model performs the fetch. This handler only decides what happens with the
            // token or on completion.
            viewModel.fetchAutoLoginTokenAndOpenUrlInApp(
                onAutoLoginToken = ::onFetchAutoLoginTokenSuccess,
                onComplete = ::onFetchAutoLoginTokenFailure,
            )
        }
    }

    internal fun openAchievements(menuCL: MenuCL) {
        // The tap is logged before the screen is started, whatever the launch does.
        menuCL.logAchievementsTapped()
        AchievementsActivity.startAchievementsActivity(context, netflixActivitySessionKey = generate("openAchievements"))
    }

    internal fun openFriends(menuCL: MenuCL) {
        // The tap is logged the same way whichever friends screen opens.
        menuCL.logFriendsListTapped()
        // The snapshot check picks the webview screen over the fallback one
        if (SocialUtil.isWebViewExperience()) {
            CompositeMetricsCollector.openFriendsList(context)
        } else {
            FriendsListActivity.start(context)
        }
    }

    internal fun openUpsellSignIn(menuCL: MenuCL) {
        menuCL.logGuestSignInButtonClicked()
        // Both upsell sign-in and sign-up log the same guest sign-in click. They differ only in
        // the launcher and the key label, and both mark the source as MENU.
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(context, generate("upsellSignIn"), SdkAuthActivity.Companion.UpsellSourceType.MENU)
    }

    internal fun openUpsellSignUp(menuCL: MenuCL) {
        menuCL.logGuestSignInButtonClicked()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignUp(context, generate("upsellSignUp"), SdkAuthActivity.Companion.UpsellSourceType.MENU)
    }

    internal fun openUpsellRegister(menuCL: MenuCL) {
        menuCL.logGuestStartMembershipButtonClicked()
        // Logs the start-membership click and passes no upsell source type.
        SdkAuthActivity.startSdkAuthActivityForUpsellRegister(context, generate("upsellRegister"))
    }

    internal fun openCommunityGuidelines() {
        // The platform's URL builder adds the app's own parameters; it takes no client context or locale.
        val url = WebSetup.getUrl("https://help.netflix.com/legal/gamescommunityguidelines")

        // With no current profile the ucid is null. The URL is built the same way either way.
        ExternalLinkActivity.startActivity(context, url, viewModel.currentProfile?.ucid, AppView.communityGuideline, generate("openCommunityGuidelines"))
    }

    internal fun openGameIdentity() {
        // The second argument is true when there is no current profile or its fullHandle is null
        // or empty. For example, a fullHandle of "" gives true, and "abc#1234" gives false.
        IdentityActivity.startIdentityCreationActivity(
            context,
            viewModel.currentProfile?.fullHandle.isNullOrEmpty(),
            AppView.netflixGameMenu,
            generate("openGameIdentity")
        )
    }

    internal fun openSignOut() {
        // Cancel has a null listener, so it only dismisses. The confirm button calls
        // viewModel.logout. The builder is given to RtlDialogs.createRtlDialog instead of being
        // shown here.
        AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
            .setTitle(R.string.logout_confirmation_dialog_title)
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.label_cancel, null)
            .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ -> viewModel.logout() }
            .let { com.netflix.mediaclient.util.RtlDialogs.createRtlDialog(it) }
    }

    internal fun openBlockedPlayers() {
        // The snapshot check picks the webview screen over the fallback one
        if (SocialUtil.isWebViewExperience()) {
            CompositeMetricsCollector.openBlockedPlayers(context)
        } else {
            BlockedPlayersActivity.start(context)
        }
    }

    internal fun openOnlineVisibility() {
        // The snapshot check picks the webview screen over the fallback one
        if (SocialUtil.isWebViewExperience()) {
            CompositeMetricsCollector.openPrivacySettings(context)
        } else {
            OnlineVisibilityActivity.launch(context)
        }
    }

    internal fun showRefreshProfilesError() {
        // Logs a metric under TAG, shows a long toast, then reports a network error whose code is
        // the NETWORK_ERROR value as a string.
        Log.getMetric(TAG, "unable to fetch latest profiles from server")
        Toast.makeText(context, context.resources.getText(R.string.error_no_network_message), Toast.LENGTH_LONG).show()
        errorLogger.reportError(ErrorType.network, "error_no_network_message", StatusCode.NETWORK_ERROR.value.toString())
    }

    internal fun showLogoutError(event: MenuSettingsViewModel.Event.ShowLogoutError) {
        Log.getMetric(TAG, "Unable to log user out, message from backend ${event.message}")
        Toast.makeText(context, context.resources.getText(R.string.nflx_logout_error), Toast.LENGTH_LONG).show()
        // Unlike the refresh error, this reports the status carried by the event as an identity
        // error, and the backend message goes only into the metric log.
        errorLogger.reportStatus(ErrorType.identity, event.status)
    }

    companion object {
        /**
         * Used as the tag for both Log.getMetric calls.
         */
        const val TAG = "MenuActionHandler"
    }
}
