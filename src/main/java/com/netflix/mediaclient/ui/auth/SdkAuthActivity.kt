/*
 * Runs the SDK's sign-in screens by turning SdkAuthViewModel events into dialog fragments and
 * child activities for welcome, login, register, trial, account-found, copy-URL, profile gate and
 * account transfer. onCreate gets the view model and collects its navigateTo stream while the
 * activity is started. On a fresh start, or on an onNewIntent that asks for a flow, it passes
 * flags read from intent extras to populateAuthFlowStatus. The view model answers with events that
 * navigate, showErrorDialog and showServerErrorDialogWithChoice route to screens. Results return
 * through the registered launchers and through onActivityResult for the profile gate and OAuth2
 * request codes. Before showing a dialog fragment the code looks it up by tag, so a repeated event
 * resets or skips it instead of stacking a second copy; profileGateShowing guards the profile gate
 * the same way and is kept in the saved state bundle.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.PlatformClientContextProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferActivity
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.oauth2.OAuth2LoginFlow
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialog
import com.netflix.mediaclient.ui.auth.register.AccountFoundDialogFragment
import com.netflix.mediaclient.ui.auth.register.ConfirmTrialDialogFragment
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.mediaclient.ui.auth.register.TrialOverDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.guestmode.WelcomeGuestActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.sign_up.SignUpCopyUrlActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.ui.web_view.OAuth2LoginWebViewActivity
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.StatusCodeFormatter
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.getErrorMessage
import com.netflix.mediaclient.util.SystemMetricsLogger
import com.netflix.mediaclient.util.WindowInsetsHelper
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import kotlinx.coroutines.launch

/**
 * Manages all flows that will be interact with user directly:
 *  - Welcome
 *  - Login
 *  - Register
 *  - Profile gate
 *  - Account Transfer
 */
class SdkAuthActivity : SdkBaseActivity() {
    /**
     * Set to EndUiFlow only when the view model emits FinishWithSuccess, just before finish().
     */
    private var pendingActivityResult: NetflixActivityResult? = null
    /**
     * Assigned in onCreate through ViewModelProvider, so the same instance survives configuration
     * changes; any method that reads it before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SdkAuthViewModel
    /**
     * Read from the launch intent in onCreate and onNewIntent, and used once by the PROFILES_GATE
     * branch of handleNavigation, which clears it; later profile-gate navigations fall back to
     * checkAccessProfileReselectionRequired.
     */
    private var profileGateReason: ProfileGateReason? = null

    /**
     * True from the moment ProfilesGateActivity is started until onActivityResult sees
     * PROFILE_GATE_REQUEST_CODE; it is saved in onSaveInstanceState and restored in onCreate so a
     * recreated activity does not launch a second gate.
     */
    private var profileGateShowing = false

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    /**
     * Always reports EndUiFlow, whatever pendingActivityResult holds.
     */
    override fun getNetflixActivityResult(): NetflixActivityResult =
         NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.nonMemberHome

    /**
     * A no-op when no fragment has the welcome tag or when the tagged fragment is not a
     * WelcomeDialogFragment.
     */
    private fun dismissWelcomeDialog() {
        val fragment =
            supportFragmentManager.findFragmentByTag(WELCOME_DIALOG_TAG)
        if (fragment is WelcomeDialogFragment) {
            fragment.dismiss()
        }
    }

    /**
     * The launchers are created in property initializers, so they are registered during
     * construction, before the activity is started, which registerForActivityResult requires.
     */
    private val welcomeGuestLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleWelcomeGuestResult(result)
        }
    /**
     * Its result decides between finishing and going back to the profile gate; see
     * handleAccountTransferResult.
     */
    private val accountTransferLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleAccountTransferResult(result)
        }
    /**
     * Finishes this activity whatever result code comes back.
     */
    private val finishLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }

    /**
     * Launched by launchCopyUrl; the result code picks the next step in handleCopyUrlResult.
     */
    private val copyUrlLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleCopyUrlResult(result)
        }

    /**
     * Opens the fixed login-help page in ExternalLinkActivity under a fresh session key; the
     * incorrect-password and password-not-set error dialogs use it as their secondary action.
     */
    private fun openLoginHelp() {
        val helpUrl = "https://www.streaming.example/loginhelp?source=android"
        ExternalLinkActivity.startActivity(
            this,
            helpUrl,
            null,
            AppView.help,
            NetflixActivitySessionKeyGenerator.generate("openLoginHelp")
        )
    }

    /**
     * Passes the view model's esn along with the URL; the web-view login result is read by the
     * OAUTH2_LOGIN_REQUEST_CODE branch of onActivityResult from its code and state extras.
     */
    private fun launchOAuth2LoginWebView(url: String) {
        OAuth2LoginWebViewActivity.startActivityForResult(
            this, url, viewModel.esn,
            NetflixActivitySessionKeyGenerator.generate("oAuth2Login")
        )
    }

    /**
     * Every NavigateTo event passes through here, so each screen change runs inside the metrics
     * logger's putMetric block.
     */
    private fun navigate(flow: SdkAuthViewModel.AuthFlow) {
        addDebugLog("navigate $flow")

        // run the navigation through the system metrics logger
        SystemMetricsLogger.set.set(this)
            .putMetric(this) {
                handleNavigation(flow)
            }
    }

    /**
     * Routes a status error to the screen named by its destination. The error dialog is shown
     * after that screen, so it appears on top of it, and any destination not matched here finishes
     * the activity.
     */
    private fun showErrorDialog(e: SdkAuthViewModel.Event.ShowError) {
        addDebugLog("showErrorDialog and launch flow: ${e.destination} error: ${e.status}")
        when (val flow = e.destination) {
            is SdkAuthViewModel.AuthFlow.LOGIN -> {
                // An app-update status on the login destination starts the platform's update flow
                // in a coroutine instead of showing the error dialog.
                if (e.status === CommonStatus.APP_UPDATE_REQUIRED) {
                    Log.getMetric(TAG, "Starting onAppUpdateRequired workflow")
                    lifecycleScope.launch {
                        completeAppUpdateFlow()
                    }
                } else {
                    showStatusError(e.status, flow.loginBackPressFlow)
                }
            }

            is SdkAuthViewModel.AuthFlow.REGISTER -> {
                // The register screen is shown first. showStatusError then also dismisses welcome
                // and shows login when OAuth2 is off, and the error dialog sits above both.
                showRegister(flow.registerBackPressFlow, flow.prepopulateEmail)
                showStatusError(e.status, LoginBackPressFlow.BACK_TO_DISMISS)
            }

            SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND -> {
                // Login is dismissed before the account-found dialog is shown; the null argument
                // means no server choice is passed to it.
                dismissLoginFragment()
                showAccountFound(null)
                showStatusError(e.status, LoginBackPressFlow.BACK_TO_DISMISS)
            }

            else -> {
                finish()
            }
        }
    }
    /**
     * Shows a server-supplied title, message and code over the screen named by the destination, or
     * finishes the activity for destinations not matched here.
     */
    private fun showErrorDialog(e: SdkAuthViewModel.Event.ShowServerError) {
        addDebugLog("showErrorDialog and launch flow: ${e.destination} error: ${e.errorCode}")
        when (val flow = e.destination) {
            is SdkAuthViewModel.AuthFlow.LOGIN -> {
                // the login destination does not handle server errors
                throw NullPointerException()
            }

            is SdkAuthViewModel.AuthFlow.REGISTER -> {
                showRegister(flow.registerBackPressFlow, flow.prepopulateEmail)
                showServiceAgentError(e.title, e.message, e.errorCode)
            }

            SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND -> {
                showAccountFound(null)
                showServiceAgentError(e.title, e.message, e.errorCode)
            }

            // NONE shows only the error dialog and opens no screen.
            SdkAuthViewModel.AuthFlow.NONE -> {
                showServiceAgentError(e.title, e.message, e.errorCode)
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Only a REGISTER destination is handled. The account-found dialog receives the whole choice
     * event on top of the register screen, and every other destination finishes the activity.
     */
    private fun showServerErrorDialogWithChoice(choice: SdkAuthViewModel.Event.ShowServerErrorWithChoice) {
        addDebugLog("showServerErrorDialogWithChoice and launch flow: ${choice.destination} error: ${choice.errorCode}")
        when (val flow = choice.destination) {

            is SdkAuthViewModel.AuthFlow.REGISTER -> {
                showRegister(flow.registerBackPressFlow, flow.prepopulateEmail)
                showAccountFound(choice)
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * A guest profile that is not ready to use sends the user to the profile gate with
     * guestCreationFailedToSelectProfile; a ready one ends the flow.
     */
    private fun onGuestProfileSelected(success: Boolean) {
        if (!success) {
            showProfilesGate(ProfileGateReason.guestCreationFailedToSelectProfile)
        } else {
            finish()
        }
    }

    private fun dismissRegisterFragment() {
        val fragment =
            supportFragmentManager.findFragmentByTag(REGISTER_FRAGMENT_TAG)
        if (fragment is RegisterFragment) {
            fragment.dismiss()
        }
    }

    /**
     * A second call while the gate is open only logs and returns, so the gate activity is started
     * at most once until its result arrives.
     */
    private fun showProfilesGate(reason: ProfileGateReason) {
        if (profileGateShowing) {
            addDebugLog("showProfilesGateDialog already showing")
            return
        }
        addDebugLog("showProfilesGate and wait for result")
        profileGateShowing = true
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            this, reason,
            NetflixActivitySessionKeyGenerator.generate("showProfileGate")
        )
    }

    /**
     * The welcome dialog is dismissed first. When a register fragment already exists it is reset
     * rather than replaced, so the registerBackPressFlow and prepopulateEmail of this call are not
     * applied to it.
     */
    private fun showRegister(
        registerBackPressFlow: RegisterBackPressFlow,
        prepopulateEmail: String?
    ) {
        // dismisses welcome
        dismissWelcomeDialog()

        // show register if needed
        val fragment =
            supportFragmentManager.findFragmentByTag(REGISTER_FRAGMENT_TAG)
        if (fragment == null) {
            // Made non-cancelable so back presses and outside touches do not dismiss it.
            RegisterFragment.newInstance(registerBackPressFlow, prepopulateEmail)
                .apply { isCancelable = false }
                .show(supportFragmentManager, REGISTER_FRAGMENT_TAG)
        } else {
            // if the fragment is already shown reset it
            (fragment as? RegisterFragment)?.reset()
        }
    }

    /**
     * Only RESULT_OK with an intent that WelcomeGuestActivity can parse does anything. Other
     * result codes, missing data or an unrecognised result are ignored and leave the activity as
     * it is.
     */
    private fun handleWelcomeGuestResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                WelcomeGuestActivity.getResultFromIntent(data)?.let {
                    when (it) {
                        WelcomeGuestActivity.Companion.Result.SUCCESS_CREATING_GUEST -> {
                            // The callback decides between finishing and the profile gate; see
                            // onGuestProfileSelected.
                            viewModel.isProfileReadyToUse { ready ->
                                onGuestProfileSelected(ready)
                            }
                        }
                        WelcomeGuestActivity.Companion.Result.SIGN_IN -> {
                            viewModel.handleLoginFromWelcomeGuest()
                        }
                    }
                }
            }
        }
    }

    /**
     * A null URL falls back to a fixed privacy-policy page.
     */
    private fun openPrivacyPolicy(url: String?) {
        ExternalLinkActivity.startActivity(
            this,
            url ?: "https://help.streaming.example/legal/privacy?headless=true&source=android",
            null,
            AppView.privacyPolicy,
            NetflixActivitySessionKeyGenerator.generate("privacyPolicy")
        )
    }

    /**
     * Maps each AuthFlow to a screen. The branches are checked in order, and a flow not listed
     * here is only logged.
     */
    private fun handleNavigation(flow: SdkAuthViewModel.AuthFlow) {
        if (flow is SdkAuthViewModel.AuthFlow.WELCOME) {
            showWelcome()
        } else if (flow is SdkAuthViewModel.AuthFlow.LOGIN) {
            val backFlow = flow.loginBackPressFlow
            val upsellSourceType = flow.upsellSourceType
            dismissWelcomeDialog()
            launchLoginScreen(upsellSourceType = upsellSourceType, loginBackPressFlow = backFlow)
        } else if (flow is SdkAuthViewModel.AuthFlow.PROFILES_GATE) {
            // The reason from the launch intent is used once and then cleared. Example: an intent
            // with reason R gives R on the first PROFILES_GATE navigation and
            // checkAccessProfileReselectionRequired on the next one.
            val reason =
                profileGateReason ?: ProfileGateReason.checkAccessProfileReselectionRequired
            profileGateReason = null
            showProfilesGate(reason)
        } else if (flow is SdkAuthViewModel.AuthFlow.WEB_BROWSER) {
            addDebugLog("showPrivacy")
            val url = flow.url
            // The privacy page is opened from the callback handed to
            // PlayerGateDialog.showIfConfigured, not directly.
            PlayerGateDialog.showIfConfigured(
                supportFragmentManager,
                PlayerGateLocation.PRIVACY_POLICY
            ) {
                openPrivacyPolicy(url)
            }
        } else if (flow is SdkAuthViewModel.AuthFlow.REGISTER) {
            showRegister(flow.registerBackPressFlow, flow.prepopulateEmail)
        } else if (flow is SdkAuthViewModel.AuthFlow.SIGN_UP) {
            launchCopyUrl()
        } else if (flow is SdkAuthViewModel.AuthFlow.CONFIRM_TRIAL) {
            Log.set(TAG, "navigate CONFIRM_TRIAL start")
            // Login and register are dismissed before the trial dialog appears, and the dialog is
            // created only when none with its tag exists.
            dismissLoginFragment()
            Log.set(TAG, "navigate CONFIRM_TRIAL 1")
            dismissRegisterFragment()
            Log.set(TAG, "navigate CONFIRM_TRIAL 2")
            if (supportFragmentManager.findFragmentByTag(ConfirmTrialDialogFragment.TAG) == null) {
                ConfirmTrialDialogFragment()
                    .apply { isCancelable = false }
                    .show(supportFragmentManager, ConfirmTrialDialogFragment.TAG)
            }
            Log.set(TAG, "navigate CONFIRM_TRIAL end")
        } else if (flow == SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND) {
            dismissLoginFragment()
            dismissRegisterFragment()
            showAccountFound(null)
        } else if (flow is SdkAuthViewModel.AuthFlow.END_TRIAL) {
            // The trial-over dialog is added only once; a repeated END_TRIAL event leaves the
            // existing one in place.
            if (supportFragmentManager.findFragmentByTag(TrialOverDialogFragment.TAG) == null) {
                TrialOverDialogFragment()
                    .apply { isCancelable = false }
                    .show(supportFragmentManager, TrialOverDialogFragment.TAG)
            }
        } else if (flow is SdkAuthViewModel.AuthFlow.COPY_URL) {
            launchCopyUrl()
        } else {
            Log.getMetric(TAG, "Flow ${flow.javaClass.name} is not handled yet.")
        }
    }

    /**
     * Serves both SIGN_UP and COPY_URL. It is skipped while the activity is finishing so no child
     * screen starts from an activity that is closing.
     */
    private fun launchCopyUrl() {
        if (!isFinishing) {
            copyUrlLauncher.launch(
                SignUpCopyUrlActivity.startActivityIntent(
                    this,
                    false,
                    NetflixActivitySessionKeyGenerator.generate("showCopyUrl"),
                    viewModel.getCopyLinkData()
                )
            )
        }
    }

    /**
     * internal so other classes in the module can open login. email and pwd are used only when a
     * new LoginDialogFragment is created; the OAuth2 path and the reset of an existing fragment
     * ignore them.
     */
    internal fun launchLoginScreen(
        email: String? = null,
        pwd: String? = null,
        upsellSourceType: UpsellSourceType? = null,
        loginBackPressFlow: LoginBackPressFlow = LoginBackPressFlow.NONE
    ) {
        if (upsellSourceType == UpsellSourceType.IN_GAME) {
            // Only the IN_GAME source records a navigation start; MENU and null do not.
            QoeManager.getManager()?.navigationMetrics?.onNavigationStart(this, AppView.inGameUi, null)
        }
        if (viewModel.isOAuth2LoginEnabled) {
            // The OAuth2 request runs in a coroutine tied to the activity lifecycle. The web view
            // opens only when the status succeeded and the login URL is an http or https URL.
            // Example: a successful status with a null URL shows the error for that status
            // instead.
            lifecycleScope.launch {
                val oAuth2Response = OAuth2LoginFlow().execute()
                val loginUrl = oAuth2Response.loginUrl
                if (oAuth2Response.statusCode.isSucceeded() && loginUrl != null
                    && URLUtil.isNetworkUrl(loginUrl)
                ) {
                    launchOAuth2LoginWebView(loginUrl)
                } else {
                    showStatusError(NetflixStatus(oAuth2Response.statusCode))
                }
            }

        } else {
            // shows login account fragment
            val fragment =
                supportFragmentManager.findFragmentByTag(LOGIN_FRAGMENT_TAG)
            // With OAuth2 off, login is shown as a non-cancelable dialog fragment, or the one
            // already shown is reset.
            if (fragment == null) {
                LoginDialogFragment.newInstance(email, pwd, loginBackPressFlow)
                    .apply { isCancelable = false }
                    .show(supportFragmentManager, LOGIN_FRAGMENT_TAG)
            } else {
                // if the fragment is already shown reset it
                (fragment as? LoginDialogFragment)?.reset()
            }
        }
    }

    private fun dismissLoginFragment() {
        val fragment =
            supportFragmentManager.findFragmentByTag(LOGIN_FRAGMENT_TAG)
        if (fragment is LoginDialogFragment) {
            fragment.dismiss()
        }
    }

    /**
     * Builds and shows the error dialog for a login status. With OAuth2 off it first makes sure
     * login is on screen, and this happens before the OK and SUCCESS check, so those two statuses
     * still leave login showing but no dialog.
     */
    private fun showStatusError(
        status: Status,
        loginBackPressFlow: LoginBackPressFlow = LoginBackPressFlow.NONE
    ) {
        if (!viewModel.isOAuth2LoginEnabled) {
            // show login if needed
            dismissWelcomeDialog()
            launchLoginScreen(loginBackPressFlow = loginBackPressFlow)
        }

        var positiveButton = getString(R.string.label_ok)
        val errorCode = status.statusCode
        val errorCodeText = StatusCodeFormatter.formatErrorCode(errorCode)
        val ctaText = StringUtils.SEPARATOR
        var secondaryRunnable: Runnable? = null
        var secondaryButton: String? = null
        // With OAuth2 on, the default secondary action returns to the welcome screen; the
        // incorrect-password, app-update and password-not-set branches replace it.
        if (viewModel.isOAuth2LoginEnabled) {
            secondaryRunnable = Runnable {
                showWelcome()
            }
        }
        var body: String
        // these statuses show no dialog
        val title = if (status == CommonStatus.OK
            || status == CommonStatus.SUCCESS
        ) {
            return
        } else if (status == CommonStatus.INCORRECT_PASSWORD) {
            positiveButton = getString(R.string.error_cta_reset_password)
            secondaryRunnable = Runnable {
                openLoginHelp()
            }
            secondaryButton = getString(R.string.error_cta_retry)
            body = getErrorMessage(
                applicationContext,
                R.string.error_incorrect_password_message, errorCodeText
            )
            getString(R.string.error_incorrect_password_title)
        } else if (status == CommonStatus.THROTTLED) {
            body = getErrorMessage(
                applicationContext,
                R.string.error_login_throttling_message, errorCodeText
            )
            getString(R.string.error_login_throttling_title)
        } else if (status == CommonStatus.INELIGIBLE) {
            body = getErrorMessage(
                applicationContext,
                R.string.error_not_eligible_games_message, errorCodeText
            )
            getString(R.string.error_not_eligible_games_title)
        } else if (status == CommonStatus.APP_UPDATE_REQUIRED) {
            body = getErrorMessage(
                applicationContext,
                R.string.error_game_update_message, errorCodeText
            )
            positiveButton = getString(R.string.error_game_update_cta)
            secondaryRunnable = Runnable {
                updateApp()
            }
            getString(R.string.error_game_update_title)
        } else if (status == CommonStatus.PASSWORD_NOT_SET) {
            body = getErrorMessage(
                applicationContext,
                R.string.description_password_required, errorCodeText
            )
            positiveButton = getString(R.string.error_cta_create_password)
            secondaryButton = getString(R.string.error_cta_try_again)
            secondaryRunnable = Runnable {
                openLoginHelp()
            }
            getString(R.string.label_password_required)
        } else if (status.statusCode.isNoNetwork()) {
            body = getErrorMessage(
                applicationContext,
                R.string.error_no_network_message, errorCodeText
            )
            getString(R.string.error_no_network_title)
        } else {
            body = getErrorMessage(
                applicationContext,
                R.string.error_login_failure_unknown_message, errorCodeText
            )
            getString(R.string.error_login_failure_unknown_title)
        }
        var errorCodeWithCtaText: String? = null
        // A non-blank status message wins over the resource body. Example: message "Try later"
        // gives "Try later", then the separator, then the error_code string filled with the
        // formatted code; a blank or missing message uses body as it is.
        var statusMessage = if (status.hasMessage()) status.message else null
        if (statusMessage.isNullOrBlank()) {
            errorCodeWithCtaText = body
        } else {
            errorCodeWithCtaText = statusMessage + ctaText + getString(R.string.error_code, errorCodeText)
        }
        displayServiceAgentDialog(
            title, errorCodeWithCtaText, positiveButton, secondaryRunnable,
            secondaryButton, null, false
        )
    }

    /**
     * Opens the store page for this app's own package name.
     */
    private fun updateApp() {
        val packageName = packageName
        goPlayStore(packageName, "Update")
    }

    /**
     * RESULT_OK lets the view model handle the dismissal and finishes only when it returns false.
     * Cancel does nothing, the sign-in code calls handleSignOut, and the finish code closes every
     * activity in this task through finishAffinity.
     */
    private fun handleCopyUrlResult(result: ActivityResult) {
        val resultCode = result.resultCode
        when (resultCode) {
            RESULT_OK -> {
                val handledBySdk = viewModel.handleCopyUrlDismiss()
                if (!handledBySdk) {
                    finish()
                }
            }

            RESULT_CANCELED -> {}
            COPY_URL_RESULT_SIGN_IN -> {
                viewModel.handleSignOut()
            }

            COPY_URL_RESULT_FINISH -> {
                finishAffinity()
            }

            else -> {
                // Unknown result codes throw only in debug builds and are ignored otherwise.
                if (DebugUtils.isDebug()) {
                    throw IllegalStateException("Unsupported result code: $resultCode")
                }
            }
        }
    }

    /**
     * Unlike register and login, an existing account-found dialog is neither reset nor replaced,
     * so a later choice event is not passed to it.
     */
    private fun showAccountFound(choice: SdkAuthViewModel.Event.ShowServerErrorWithChoice?) {
        val fragment =
            supportFragmentManager.findFragmentByTag(ACCOUNT_FOUND_DIALOG_TAG)
        if (fragment == null) {
            AccountFoundDialogFragment.newInstance(choice)
                .apply { isCancelable = false }
                .show(supportFragmentManager, ACCOUNT_FOUND_DIALOG_TAG)
        }
    }

    /**
     * Joins whatever parts are non-null. Example: a null message with code C gives only the
     * error_code string for C, and when both are null the dialog body is an empty string.
     */
    private fun showServiceAgentError(title : String?, message: String?, errorCode: String?) {
        var positiveButton = getString(R.string.label_ok)
        val updatedMessage = listOfNotNull(message, errorCode?.let { getString(R.string.error_code, it) })
            .joinToString(StringUtils.SEPARATOR)
        var secondaryRunnable: Runnable? = null
        var secondaryButton: String? = null
        displayServiceAgentDialog(
            title,
            updatedMessage,
            positiveButton,
            secondaryRunnable,
            secondaryButton,
            null,
            false
        )
    }

    private fun showWelcome() {
        // In guest mode the welcome screen is a separate activity whose result goes to
        // handleWelcomeGuestResult, and the welcome dialog is not shown.
        if (viewModel.isGuestModeEnabled) {
            Log.getMetric(TAG, "launching welcome guest activity")
            welcomeGuestLauncher.launch(
                WelcomeGuestActivity.startActivityIntent(
                    this,
                    NetflixActivitySessionKeyGenerator.generate("showWelcomeGuest")
                )
            )
            return
        }

        val welcomeDialog =
            supportFragmentManager.findFragmentByTag(WELCOME_DIALOG_TAG)
        if (welcomeDialog == null) {
            WelcomeDialogFragment()
                .apply { isCancelable = false }
                .show(supportFragmentManager, WELCOME_DIALOG_TAG)
        }
    }

    /**
     * A completed transfer ends the flow and a cancelled one reopens the profile gate. Other
     * result codes, missing data or an unparsed result are ignored.
     */
    private fun handleAccountTransferResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                AccountTransferActivity.getResultFromIntent(data)?.let {
                    when (it) {
                        AccountTransferActivity.Companion.Result.TRANSFER_COMPLETE -> {
                            finish()
                        }
                        AccountTransferActivity.Companion.Result.TRANSFER_CANCEL -> {
                            showProfilesGate(ProfileGateReason.checkAccessProfileReselectionRequired)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no platform client context or no uiApi.
     */
    private suspend fun completeAppUpdateFlow() {
        PlatformClientContextProvider.getPlatformClientContext()?.uiApi
            ?.completeOnAppUpdateRequiredFlow()
    }

    override fun finish() {
        addDebugLog("finishing activity...")
        super.finish()
    }

    /**
     * Handles the two request codes started without the launcher API; other request codes only
     * reach the superclass.
     */
    @Deprecated(message = "TODO: Replace with registerForActivityResult")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PROFILE_GATE_REQUEST_CODE) {
            // The guard is cleared for every result code, so after a cancel the gate can be opened
            // again. Only RESULT_OK moves on, and any other code leaves the activity open.
            profileGateShowing = false
            if (resultCode == RESULT_OK) {
                // After the gate, the view model decides whether the account-transfer screen runs
                // before the flow ends.
                if (viewModel.shouldShowAccountTransfer()) {
                    accountTransferLauncher.launch(
                        AccountTransferActivity.startActivityIntent(
                            this,
                            NetflixActivitySessionKeyGenerator.generate("showAccountTransfer")
                        )
                    )
                } else {
                    finish()
                }
            }
        } else if (requestCode == OAUTH2_LOGIN_REQUEST_CODE) {
            Log.getMetric(TAG, "OAuthLoginWebViewActivity result code is $resultCode")
            // A successful web-view result must carry both the code and state extras to become an
            // OAuth2 login; if either is missing, the view model gets OAUTH2_WEBVIEW_HANDOFF_ERROR
            // instead.
            if (resultCode == RESULT_OK) {
                val oAuth2AuthCode = data?.getStringExtra("code")
                val oAuth2State = data?.getStringExtra("state")
                if (oAuth2AuthCode != null && oAuth2State != null) {
                    viewModel.login(
                        LoginParams.OAuth2LoginParams(oAuth2AuthCode, oAuth2State)
                    )
                } else {
                    Log.CompositeMetrics(
                        TAG,
                        "Invalid OAuth2 params: authCode is ${if (oAuth2AuthCode == null) "null" else "present"}" +
                                " and state is $oAuth2State"
                    )
                    viewModel.handleLoginResponse(
                        NetflixStatus(StatusCode.OAUTH2_WEBVIEW_HANDOFF_ERROR), null
                    )
                }
            } else if (resultCode == RESULT_CANCELED) {
                // login was cancelled, show welcome
                showWelcome()
            } else {
                // Any result code other than OK or cancel is mapped to a status code and passed to
                // the view model's login response handling.
                viewModel.handleLoginResponse(
                    NetflixStatus(OAuth2LoginWebViewActivity.resultToStatusCode(resultCode)),
                    null
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside the window do not finish the activity, so the flow can only end through
        // the code paths above.
        setFinishOnTouchOutside(false)
        // Restored before any event is collected, so a gate started before recreation is not
        // launched again.
        profileGateShowing =
            savedInstanceState?.getBoolean(SAVED_STATE_PROFILE_GATE_SHOWING) ?: false

        WindowInsetsHelper.hideSystemBars(this)
        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory(this))[SdkAuthViewModel::class.java]
        // repeatOnLifecycle collects only while the activity is at least STARTED, cancels the
        // collection when it stops and restarts it on the next start, so no dialog is shown while
        // the activity is in the background.
        lifecycleScope.launch {
            // collect view model events while the activity is started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigateTo.collect { event ->
                    addDebugLog("VM navigate event $event")
                    when (event) {
                        is SdkAuthViewModel.Event.NavigateTo -> {
                            navigate(event.destination)
                        }
                        is SdkAuthViewModel.Event.ShowError -> {
                            showErrorDialog(event)
                        }
                        is SdkAuthViewModel.Event.ShowServerError -> {
                            showErrorDialog(event)
                        }
                        is SdkAuthViewModel.Event.ShowServerErrorWithChoice -> {
                            showServerErrorDialogWithChoice(event)
                        }
                        // The pending result is set before finish() so it is in place when the
                        // activity closes.
                        SdkAuthViewModel.Event.FinishWithSuccess -> {
                            addDebugLog("VM navigate close event")
                            pendingActivityResult = NetflixActivityResult.EndUiFlow
                            finish()
                        }
                        // the pin and loading events are handled by the screens that show them
                        else -> Unit
                    }
                }
            }
        }

        // Read on every creation, including recreation, while populateAuthFlowStatus runs only on
        // a fresh start.
        profileGateReason = getProfileGateReason(intent)

        // if it's from rotation we do not need to run it
        if (savedInstanceState == null) {
            viewModel.populateAuthFlowStatus(
                applicationContext,
                profileGateReason != null,
                getUpsellSignIn(intent),
                getUpsellSignUp(intent),
                isUpsellRegister(intent),
                isConfirmTrial(intent)
            )
        }
    }

    override fun onDestroy() {
        addDebugLog("onDestroy() activity")
        super.onDestroy()
    }

    /**
     * Re-reads every extra from the new intent. profileGateReason is overwritten even when the new
     * intent has no reason, which drops any reason that has not been used yet.
     */
    override fun onNewIntent(intent: Intent) {
        addDebugLog("onNewIntent")
        super.onNewIntent(intent)
        profileGateReason = getProfileGateReason(intent)
        val upSignIn = getUpsellSignIn(intent)
        val upSignUp = getUpsellSignUp(intent)
        val upRegister = isUpsellRegister(intent)
        val confirmTrial = isConfirmTrial(intent)

        // only refresh the flow when the intent requests one
        if (profileGateReason != null || upSignIn != null || upSignUp != null || upRegister) {
            viewModel.populateAuthFlowStatus(
                applicationContext,
                profileGateReason != null,
                upSignIn, upSignUp, upRegister, confirmTrial
            )
        }
    }

    override fun onPause() {
        addDebugLog("onPause()")
        super.onPause()
    }

    override fun onResume() {
        addDebugLog("onResume()")
        super.onResume()
    }

    /**
     * Saves the profile-gate guard so onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_STATE_PROFILE_GATE_SHOWING, profileGateShowing)
    }

    companion object {
        /**
         * Public, unlike the other keys, and used both to write and to read the saved bundle.
         */
        const val SAVED_STATE_PROFILE_GATE_SHOWING = "SAVED_STATE_PROFILE_GATE_SHOWING"

        private const val TAG = "nf_SdkAuthActivity"
        /**
         * Extra keys are prefixed with TAG; EXTRA_REASON is the only key that is not.
         */
        private const val EXTRA_UPSELL_SIGN_IN = "$TAG EXTRA_UPSELL_SIGN_IN"
        private const val EXTRA_UPSELL_SIGN_UP = "$TAG EXTRA_UPSELL_SIGN_UP"
        private const val EXTRA_UPSELL_REGISTER = "$TAG EXTRA_UPSELL_REGISTER"
        private const val EXTRA_CONFIRM_TRIAL = "$TAG EXTRA_CONFIRM_TRIAL"
        private const val EXTRA_REASON = "reason"

        /**
         * Tags used to find existing dialog fragments before adding a new one.
         */
        private const val WELCOME_DIALOG_TAG = "WelcomeDialogFragment_TAG"
        private const val REGISTER_FRAGMENT_TAG = "RegisterFragment_TAG"
        private const val LOGIN_FRAGMENT_TAG = "LoginFragment_TAG"
        private const val ACCOUNT_FOUND_DIALOG_TAG = "AccountFoundDialogFragment_TAG"

        /**
         * Compared with requestCode in onActivityResult.
         */
        private const val PROFILE_GATE_REQUEST_CODE = 9091
        private const val OAUTH2_LOGIN_REQUEST_CODE = 9999

        // result codes returned by the copy url screen
        private const val COPY_URL_RESULT_SIGN_IN = 10
        private const val COPY_URL_RESULT_FINISH = 11

        private fun addDebugLog(log: String) {
            Log.getMetric(TAG, log)
        }

        /**
         * The extra holds an enum name written by startSdkAuthActivityForUpsellSignIn. valueOf
         * throws IllegalArgumentException for an unknown name, because there is no try/catch here
         * as there is in getProfileGateReason.
         */
        private fun getUpsellSignIn(intent: Intent): UpsellSourceType? {
            return intent.getStringExtra(EXTRA_UPSELL_SIGN_IN)?.let {
                UpsellSourceType.valueOf(it)
            }
        }

        private fun isConfirmTrial(intent: Intent): Boolean {
            return intent.getBooleanExtra(EXTRA_CONFIRM_TRIAL, false)
        }

        private fun isUpsellRegister(intent: Intent): Boolean {
            return intent.getBooleanExtra(EXTRA_UPSELL_REGISTER, false)
        }

        /**
         * Same name-to-enum conversion as getUpsellSignIn, and it throws the same way for an
         * unknown name.
         */
        private fun getUpsellSignUp(intent: Intent): UpsellSourceType? {
            return intent.getStringExtra(EXTRA_UPSELL_SIGN_UP)?.let {
                UpsellSourceType.valueOf(it)
            }
        }

        /**
         * A missing extra or a name that is not a ProfileGateReason both give null, and null means
         * no profile-gate request.
         */
        private fun getProfileGateReason(intent: Intent): ProfileGateReason? {
            intent.getStringExtra(EXTRA_REASON)?.let {
                return try {
                    ProfileGateReason.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            return null
        }

        /**
         * Adds no flow extras, so onCreate passes false and null flags to populateAuthFlowStatus,
         * and onNewIntent would skip the refresh. NEW_TASK allows a non-activity context, and
         * CLEAR_TOP clears any activities above an existing instance.
         */
        fun startSdkAuthActivity(context: Context, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        /**
         * Sets only the confirm-trial flag, which is read on a fresh creation; on its own it does
         * not trigger the refresh in onNewIntent.
         */
        fun startSdkAuthActivityForConfirmTrial(context: Context, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(EXTRA_CONFIRM_TRIAL, true)
            context.startActivity(intent)
        }

        /**
         * The reason is stored by its enum name so getProfileGateReason can convert it back with
         * valueOf.
         */
        fun startSdkAuthActivityForProfileGate(
            context: Context,
            reason: ProfileGateReason,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(EXTRA_REASON, reason.name)
            context.startActivity(intent)
        }

        /**
         * Sets the register flag that onCreate and onNewIntent pass to populateAuthFlowStatus.
         */
        fun startSdkAuthActivityForUpsellRegister(
            context: Context, netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(EXTRA_UPSELL_REGISTER, true)
            context.startActivity(intent)
        }

        /**
         * The source name is converted back by getUpsellSignIn; IN_GAME also records a navigation
         * start when login opens.
         */
        fun startSdkAuthActivityForUpsellSignIn(
            context: Context, netflixActivitySessionKey: String, upsellSourceType: UpsellSourceType
        ) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(EXTRA_UPSELL_SIGN_IN, upsellSourceType.name)
            context.startActivity(intent)
        }

        /**
         * The source name is converted back by getUpsellSignUp and passed to the view model when
         * the flow starts.
         */
        fun startSdkAuthActivityForUpsellSignUp(
            context: Context, netflixActivitySessionKey: String, upsellSourceType: UpsellSourceType
        ) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(EXTRA_UPSELL_SIGN_UP, upsellSourceType.name)
            context.startActivity(intent)
        }

        /**
         * Stored in intents by name. launchLoginScreen gives IN_GAME special handling, and MENU
         * takes the default path.
         */
        enum class UpsellSourceType {
            IN_GAME,
            MENU
        }
    }
}
