/*
 * Hosts one of three Compose welcome screens in a dialog. It shows the registration screen when
 * the view model enables registration, else the kids screen when kids mode is on, else the plain
 * welcome screen. Kids mode also sets a full-screen style and an edge-to-edge window, and creates
 * a KidsWelcomeViewModel whose image state feeds the kids UI. Otherwise a QoE navigation to
 * nmLanding is started. Each click handler logs first and then calls SdkAuthViewModel; the trial,
 * login and next handlers dismiss the dialog, while the privacy handlers leave it open.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.design.theme.ThemedMetrics
import com.netflix.host.HostEnvironment
import com.netflix.host.ProvideHostEnvironment
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeLogger
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeLoggerImpl
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeUi
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.kids.KidsConfig
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationTracker

public class WelcomeDialogFragment : NetflixDialogFragment() {
    private lateinit var viewModel: SdkAuthViewModel
    private var enableRegistration: Boolean = false
    /**
     * This is set only in onCreateView when isKidsMode is true. It is read only inside the kids
     * branch of the composition, so the other modes never touch the uninitialized property.
     */
    private lateinit var kidsViewModel: KidsWelcomeViewModel
    private val kidsConfig: KidsConfig by lazy { KidsConfigImpl(requireContext()) }
    /**
     * This is computed once on first access in onCreate and then stays fixed, so the style, window
     * setup, view model creation and screen choice all agree.
     */
    private val isKidsMode: Boolean by lazy { kidsConfig.isKidsModeEnabled() }
    private val hostEnvironment: HostEnvironment by lazy { HostEnvironment.fromActivity(requireActivity()) }
    private val kidsLogger: KidsWelcomeLogger by lazy { KidsWelcomeLoggerImpl(Logger.INSTANCE) }

    private fun onTrialClick() {
        val startSession = Logger.INSTANCE.startSession(Navigate(
            AppView.getStartedButton, AppView.nmLanding, null, null))
        Logger.INSTANCE.endSession(startSession)
        viewModel.handleTrial()
        dismiss()
    }

    private fun onLoginClick() {
        val startSession = Logger.INSTANCE.startSession(Navigate(
            AppView.signInButton, AppView.nmLanding, null, null))
        Logger.INSTANCE.endSession(startSession)
        viewModel.handleLogin()
        dismiss()
    }

    private fun onNextClick() {
        // The kids Next button leads into the same login flow as sign-in, but it logs through the
        // kids logger instead of a Navigate session.
        kidsLogger.onNextButtonClick(activity as NetflixActivity)
        viewModel.handleLogin()
        dismiss()
    }

    private fun onPrivacyClick() {
        kidsLogger.onPrivacyClick()
        viewModel.handlePrivacy(null)
    }

    private fun onPrivacyFooterClick() {
        Logger.INSTANCE.logEvent(Selected(
            AppView.privacyPolicy,
            AppView.nmLanding,
            CommandValue.SelectCommand,
            null))
        viewModel.handlePrivacy(null)
    }

    private fun onServerImageLoad(data: KidsImageUrlData?, success: Boolean) {
        kidsLogger.onServerImageLoad(success, data?.trackingInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built in onCreateDialog, for the
        // full-screen theme to take effect.
        if (isKidsMode) {
            // STYLE_NO_FRAME
            setStyle(2, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        onCreateDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (isKidsMode) {
            // -1 is MATCH_PARENT for both width and height. Turning off decor fitting lets the
            // kids content draw behind the system bars, and the background is cleared again after
            // these changes.
            onCreateDialog.window?.setLayout(-1, -1)
            onCreateDialog.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
            onCreateDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return onCreateDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val owner = requireActivity()
        this.viewModel = ViewModelProvider(owner, SdkAuthViewModelFactory(owner)).get(SdkAuthViewModel::class.java)
        this.enableRegistration = viewModel.enableRegistration
        if (isKidsMode) {
            this.kidsViewModel = ViewModelProvider(owner, KidsWelcomeViewModelFactory(owner))
                .get(KidsWelcomeViewModel::class.java)
        }
        // If registration and kids mode are both on, the kids view model is still created and the
        // shown event is still logged, although the registration screen is what renders.
        if (isKidsMode) {
            kidsLogger.onDialogShown(activity as NetflixActivity)
        } else {
            val qoeApi = QoeManager.getManager()
            if (qoeApi != null) {
                val navigationMetrics = qoeApi.navigationMetrics
                if (navigationMetrics != null) {
                    NavigationTracker.startNavigation(
                        navigationMetrics, activity as NetflixActivity,
                        AppView.nmLanding)
                }
            }
        }
        val onGetStarted = { onTrialClick() }
        val onSignIn = { onLoginClick() }
        val onPrivacy = { onPrivacyFooterClick() }
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ProvideHostEnvironment(hostEnvironment) {
                ThemedMetrics { _ ->
                    if (enableRegistration) {
                        KrakenWelcomeLoginScreen(onGetStarted, onSignIn, onPrivacy)
                    } else if (isKidsMode) {
                        val kidsImageState = kidsViewModel.kidsImageData.collectAsState()
                        // Only a Success state yields data. Loading, Fail and Uninitialized all
                        // give null, so imageUrl stays null and only defaultBillboardUrl is
                        // available until loading succeeds. collectAsState recomposes this branch
                        // on each new state.
                        val kidsImageData: KidsImageUrlData? = when (val value = kidsImageState.value) {
                            is Async.Success -> value()
                            is Async.Loading, is Async.Fail, Async.Uninitialized -> null
                        }
                        val imageUrl = kidsImageData?.imageUrl
                        val defaultBillboardUrl = kidsViewModel.defaultBillboardUrl
                        KidsWelcomeUi(
                            { onNextClick() },
                            { onPrivacyClick() },
                            imageUrl,
                            defaultBillboardUrl,
                            { success -> onServerImageLoad(kidsImageData, success) }
                        )
                    } else {
                        // The plain screen takes no get-started callback, so onGetStarted is used
                        // only by the registration screen.
                        WelcomeUi(onSignIn, onPrivacy)
                    }
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The registration layout passes 840 as the second argument, versus 360 for the plain
        // screen. Kids mode calls neither, because onCreateDialog already made its window fill the
        // screen.
        if (enableRegistration) {
            setWidthPercent(95, 840)
            return
        }
        if (!isKidsMode) {
            setWidthPercent(95, 360)
        }
    }

    public companion object {
        const val TAG = "WelcomeDialogFragment_TAG"
    }
}
