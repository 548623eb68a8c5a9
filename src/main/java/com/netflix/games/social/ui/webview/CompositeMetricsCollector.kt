/*
 * Hosts one shared social web view and shows the social page named in the launch intent, driving
 * the screen from events emitted by a WebViewModel. The companion's open functions build the
 * intent: page kind, optional player ID, background flag and an activity session key. onCreate
 * borrows the shared view, points its context at this activity, attaches it to the container,
 * creates the view model and starts collecting its events, and only then handles the intent.
 * WebViewEventCollector turns each event into visibility changes, dialogs, resets or finishing.
 * onDestroy hands the view back by restoring the application context and detaching it, and cancels
 * the coroutine scope.
 */
package com.netflix.games.social.ui.webview

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.util.TypedValueCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.Session
import com.netflix.games.social.tracking.SocialViewTracker
import com.netflix.games.social.tracking.SocialViewTrackerImpl
import com.netflix.games.social.ui.viewmodel.WebViewErrorType
import com.netflix.games.social.ui.viewmodel.WebViewEvent
import com.netflix.games.social.ui.viewmodel.WebViewModel
import com.netflix.games.social.ui.viewmodel.WebViewModelFactory
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.setSDKBackground
import com.netflix.mediaclient.ui.web_view.SocialWebChromeClient
import com.netflix.mediaclient.util.WebSetup as WebViewSupport
import com.netflix.games.social.ui.webview.WebViewPage as SocialViewKind
import com.netflix.games.social.ui.webview.WebViewState as ControllerState
import com.netflix.mediaclient.util.text.TemplateFormatter
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Activity that hosts the shared social web view, controlled by [WebViewModel], and shows the requested social view in it.
 */
class CompositeMetricsCollector :
    SdkBaseActivity() {
    companion object : LogTag("nf_SocialWebviewActivity") {
        /**
         * Report, block and player-action screens need a player ID, so buildIntent throws if it is
         * null. FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a context that is not
         * an activity. Assigning flags replaces any flags already on the intent.
         */
        fun openReportPlayer(
            context: Context,
            playerId: String
        ) {
            val intent = buildIntent(context, SocialViewKind.REPORT_PLAYER, playerId, true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun openBlockPlayer(
            context: Context,
            playerId: String
        ) {
            val intent = buildIntent(context, SocialViewKind.BLOCK_PLAYER, playerId, true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun openPrivacySettings(context: Context) {
            // List and settings pages take no player ID and ask for the SDK background with fade
            // transitions, and they add no task flag.
            context.startActivity(buildIntent(context, SocialViewKind.PRIVACY_SETTINGS, null, false, true))
        }

        fun openFriendsList(context: Context) {
            context.startActivity(buildIntent(context, SocialViewKind.FRIENDS_LIST, null, false, true))
        }

        fun openBlockedPlayers(context: Context) {
            context.startActivity(buildIntent(context, SocialViewKind.BLOCKED_PLAYERS, null, false, true))
        }

        fun openPlayerAction(
            context: Context,
            playerId: String
        ) {
            val intent = buildIntent(context, SocialViewKind.PLAYER_ACTION, playerId, true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Fails fast through require when requirePlayerId is true and playerId is null; for
         * example, openReportPlayer with a null ID throws "Player ID is missing!". The player ID
         * extra is only written when present, so handleIntent reads null for list pages. Each
         * intent gets a freshly generated session key.
         */
        private fun buildIntent(
            context: Context,
            kind: SocialViewKind,
            playerId: String? = null,
            requirePlayerId: Boolean = false,
            displayBackground: Boolean = false
        ): Intent {
            require(!requirePlayerId || playerId != null) { "Player ID is missing!" }
            return Intent(context, CompositeMetricsCollector::class.java).apply {
                putExtra("extra_display_background", displayBackground)
                putExtra("extra_social_view", kind)
                playerId?.let {
                    putExtra("extra_player_id", it)
                }
                NetflixActivity.addNetflixActivitySessionKey(
                    this,
                    NetflixActivitySessionKeyGenerator.generate("friendsActivity")
                )
            }
        }
    }

    override val netflixActivityName: NetflixActivityName = NetflixActivityName.SocialWebViewActivity

    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.webView

    private lateinit var rootView: ViewGroup
    private lateinit var loadingView: ProgressBar
    private lateinit var webViewController: WebViewController
    private lateinit var webViewContainer: FrameLayout
    private var displayBackground: Boolean = false

    private val scope = MainScope()

    private lateinit var viewModel: WebViewModel

    private val tracker: SocialViewTracker = SocialViewTrackerImpl()

    private var session: Session? = null
    /**
     * Set to false by the first Ready or RenderFailed event, so the render navigation session is
     * ended at most once for each activity instance.
     */
    private var pendingRenderEnd = true

    /**
     * Pushes the combined system bar, cutout and keyboard insets into the page as CSS custom
     * properties, converted from pixels to dp. For example, a 96 px top inset at density 3 becomes
     * '--android-safe-area-inset-top: 32px'. The insets are returned unconsumed, so the view's own
     * inset handling still runs.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
                    or WindowInsetsCompat.Type.ime()
        )
        val displayMetrics = (webViewController as SocialWebView).context.resources.displayMetrics
        (webViewController as SocialWebView).evaluateJavascript(
            /* script = */ """
            document.documentElement.style.setProperty('--android-safe-area-inset-top', '${
                TypedValueCompat.pxToDp(systemInsets.top.toFloat(), displayMetrics)
                }px');
            document.documentElement.style.setProperty('--android-safe-area-inset-right', '${
                TypedValueCompat.pxToDp(systemInsets.right.toFloat(), displayMetrics)
                }px');
            document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '${
                TypedValueCompat.pxToDp(systemInsets.bottom.toFloat(), displayMetrics)
                }px');
            document.documentElement.style.setProperty('--android-safe-area-inset-left', '${
                TypedValueCompat.pxToDp(systemInsets.left.toFloat(), displayMetrics)
                }px');
            """,
            /* resultCallback = */ null
        )

        return insets
    }

    /**
     * With the defaults this resets the controller and keeps its state, then closes the screen
     * with a fade. Passing finishScreen = false only resets the controller, as onStart does.
     */
    private fun resetWebView(
        keepState: Boolean = true,
        finishScreen: Boolean = true,
        errorCode: Int? = null,
        retry: Boolean = false,
        reason: SocialViewTrackerImpl.ResetReason
    ) {
        webViewController.reset(keepState, reason, retry, errorCode)
        if (finishScreen) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private fun showErrorDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        primaryButtonCallback: () -> Unit,
        negativeButtonText: String? = null,
        secondaryButtonCallback: (() -> Unit)? = null
    ) {
        // The caller's callbacks are wrapped in new lambdas, and the secondary button gets no
        // callback when none is given.
        displayServiceAgentDialog(
            title,
            message,
            positiveButtonText,
            { primaryButtonCallback() },
            negativeButtonText,
            secondaryButtonCallback?.let { callback -> { callback() } },
            false
        )
    }

    /**
     * Passes the session to tracker.bindSession and drops the reference, so a later finish() finds
     * no session to unbind.
     */
    private fun clearSession() {
        session?.let {
            tracker.bindSession(it)
            session = null
        }
    }

    /**
     * Builds the localized message, a newline, then the formatted error-code label. For example,
     * error code 8001 fills the errorCode placeholder with "NGP-2-8001".
     */
    private fun buildErrorMessage(@StringRes messageId: Int, errorCode: Int) =
        buildString {
            append(getString(messageId))
            append("\n")
            append(
                TemplateFormatter.from(getString(R.string.label_error_code))
                    .put("errorCode", "NGP-2-$errorCode").format()
            )
        }

    private fun handleIntent(intent: Intent) {
        // Intents without a page-kind extra, or whose extra is not a SocialViewKind, are ignored
        // and load nothing.
        intent.getSerializableExtra("extra_social_view")?.let { type ->
            if (type is SocialViewKind) {
                val playerId = intent.getStringExtra("extra_player_id")
                loadView(type, playerId)
            }
        }
    }

    /**
     * Needs webViewController to be set, so it must only run after onCreate has obtained the view.
     * The chrome client and touch listener are installed again on every load, including loads
     * triggered from onNewIntent.
     */
    private fun loadView(kind: SocialViewKind, playerId: String?) {
        Log.d(Companion.logTag, "loadView $kind with playerID $playerId")
        val wv = (webViewController as SocialWebView)
        wv.webChromeClient = SocialWebChromeClient()
        // Gives the web view focus on touch down or up if it lacks it. Returning false leaves the
        // event unconsumed, so the web view still handles the touch itself.
        wv.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> if (!v.hasFocus()) {
                    v.requestFocus()
                }
            }
            false
        }

        viewModel.loadView(kind, playerId)
    }

    /**
     * Unbinds any session still held here, detaches the shared web view from this container and
     * chooses the exit transition from displayBackground. Callers such as closeWithFade then set
     * their own fade after this returns.
     */
    override fun finish() {
        super.finish()
        session?.let {
            tracker.unbindSession(it)
            session = null
        }
        webViewContainer.removeView(webViewController as SocialWebView)
        if (displayBackground) overridePendingTransition(R.anim.fade_in, R.anim.fade_out) else overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are only passed to the page's history while the controller is READY. In any
        // other state this callback disables itself and re-dispatches the press, so the next
        // handler or the default behaviour takes it. It stays disabled afterwards.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.d(Companion.logTag, "handleOnBackPressed")
                val controllerState = webViewController.state().value
                if (controllerState != ControllerState.READY) {
                    // Disable this callback before dispatching again so it is not handled here a second time
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    webViewController.goBack()
                }
            }
        })
        WebViewSupport.enableDebugging(this)
        setContentView(R.layout.social_webview_container_activity)
        rootView = requireViewById<ViewGroup>(android.R.id.content)
        webViewContainer = requireViewById<FrameLayout>(R.id.webview_container)
        loadingView = requireViewById<ProgressBar>(R.id.loading_view)

        // A background request shows the SDK background and fades in. Otherwise the activity opens
        // with no animation.
        displayBackground = intent.getBooleanExtra("extra_display_background", false)
        if (displayBackground) {
            setSDKBackground()
            overridePendingTransition(R.anim.fade_in, 0)
        } else {
            overridePendingTransition(0, 0)
        }

        // The session is created before any event can arrive. It is later either unbound in
        // finish() or handed off through clearSession().
        session = tracker.createSession()

        // Borrows the shared web view and points its MutableContextWrapper at this activity while
        // it is hosted here. onDestroy restores the application context.
        webViewController = SocialWebView.obtain(this).also { view ->
            (view.context as MutableContextWrapper).baseContext = this@CompositeMetricsCollector
        } as WebViewController

        // The factory gives the view model the same controller instance that this activity casts
        // to SocialWebView for its view work.
        val factory = WebViewModelFactory(webViewController)
        viewModel = ViewModelProvider(this, factory).get(WebViewModel::class.java)

        // The web view is shared; detach it from any previous parent before adding it to this container.
        (webViewController as SocialWebView).apply {
            (parent as? ViewGroup)?.let { oldParent ->
                oldParent.removeView(this)
                Log.d(Companion.logTag, "Removed singleton webview from previous parent before adding it")
            }

            // Starts hidden and only becomes visible on a Loaded or Ready event. The transparent
            // background lets the activity background show through.
            id = R.id.social_webview
            visibility = View.INVISIBLE
            webViewContainer.addView(this)
            setBackgroundColor(Color.TRANSPARENT)

            WebViewSupport.configure(settings)
            // Re-applies the safe-area CSS variables whenever the view receives new window insets.
            ViewCompat.setOnApplyWindowInsetsListener(webViewController as SocialWebView, this@CompositeMetricsCollector::applyWindowInsets)
        }

        // Events are collected on the main scope, so the collector can touch views directly.
        // Cancelling the scope in onDestroy stops collection and any pending alert coroutines.
        scope.launch {
            viewModel.events.collect(WebViewEventCollector(this@CompositeMetricsCollector))
        }

        // The intent is only handled after the view, view model and event collection exist,
        // because loadView depends on all three.
        if (intent == null) {
            Log.e("SdkBaseActivity", "Started with no intent! It should no happen!")
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            handleIntent(intent)
        }
    }

    override fun onDestroy() {
        val webViewController = webViewController as SocialWebView

        val wrapper = webViewController.context as MutableContextWrapper
        // The context is only restored if it still points at this activity. If another instance
        // has since rebound the shared view in its own onCreate, that binding is left alone.
        if (wrapper.baseContext === this) {
            wrapper.baseContext = applicationContext
        }
        webViewContainer.removeView(webViewController) // Release the webview from the container so it can be reused
        scope.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("SdkBaseActivity", "Received new intent when UI is visible")
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // A controller left in ERROR is reset in place with retry enabled and keeps its state. The
        // screen stays open.
        if (webViewController.state().value == ControllerState.ERROR)
        {
            Log.w(Companion.logTag, "Bridge is in error state, calling resetWebView")
            resetWebView(true, false, reason = SocialViewTrackerImpl.ResetReason.ON_START_BRIDGE_IN_ERROR_STATE, retry = true)
        }

        // The game-play session ID is pushed on every start, not just the first, so the controller
        // receives it again whenever the activity returns to the foreground.
        webViewController.setSessionId(NetflixPlatformProvider.gamePlaySessionId)
    }

    /**
     * Updates the screen for each event emitted by the [WebViewModel].
     */
    private class WebViewEventCollector(
        private val collector: CompositeMetricsCollector
    ) :
        FlowCollector<WebViewEvent> {

        /**
         * Loading shows the spinner and hides the web view, while Loaded and Ready do the reverse.
         * Ready and RenderFailed end the render navigation session with Success or Failed,
         * whichever arrives first, and any later render outcome is ignored.
         */
        override suspend fun emit(value: WebViewEvent) {
            Log.d(Companion.logTag, "webViewEvents: $value")
            when (value) {
                WebViewEvent.Loading -> {
                    collector.loadingView.visibility = View.VISIBLE
                    (collector.webViewController as SocialWebView).visibility = View.INVISIBLE
                }
                WebViewEvent.Loaded -> {
                    collector.loadingView.visibility = View.GONE
                    (collector.webViewController as SocialWebView).visibility = View.VISIBLE
                }
                WebViewEvent.Ready -> {
                    collector.loadingView.visibility = View.GONE
                    (collector.webViewController as SocialWebView).visibility = View.VISIBLE

                    if (collector.pendingRenderEnd) {
                        collector.pendingRenderEnd = false
                        collector.endRenderNavigationLevelSession(RenderCompletionReason.Success)
                    }
                }
                WebViewEvent.Dismissed -> collector.closeWithFade()
                WebViewEvent.RenderFailed -> {
                    if (collector.pendingRenderEnd) {
                        collector.pendingRenderEnd = false
                        collector.endRenderNavigationLevelSession(RenderCompletionReason.Failed)
                    }
                }
                WebViewEvent.FinishAll -> {
                    collector.sendFinishNetflixActivitiesBroadcast()
                }
                // A home navigation resets the web view without keeping its state and closes the
                // screen, unless the activity is already finishing or destroyed.
                WebViewEvent.NavigatedHome -> {
                    if (collector.isFinishing || collector.isDestroyed) {
                        Log.d(Companion.logTag, "webViewEvents: ResetWebView - state valid, do nothing")
                    } else {
                        Log.d(Companion.logTag, "webViewEvents: ResetWebView - navigated home, resetting webview")
                        collector.resetWebView(false, reason = SocialViewTrackerImpl.ResetReason.NAVIGATED_HOME)
                    }
                }
                is WebViewEvent.AlertEvent -> {
                    collector.loadingView.visibility = View.GONE
                    // Each dialog button reports its button type back to the controller on the
                    // activity scope. The secondary button does nothing when the alert has no
                    // secondary button type. The alert is tracked once the dialog is requested.
                    val alert = value.alert()

                    collector.showErrorDialog(
                        title = alert.contentTitle,
                        message = alert.contentDescription,
                        positiveButtonText = alert.primaryButtonText,
                        primaryButtonCallback = {
                            collector.scope.launch {
                                collector.webViewController.showAlert(alert, alert.primaryButtonType)
                            }
                        },
                        negativeButtonText = alert.secondaryButtonText,
                        secondaryButtonCallback = {
                            alert.secondaryButtonType?.let { buttonType ->
                                collector.scope.launch {
                                    collector.webViewController.showAlert(alert, buttonType)
                                }
                            }
                        }
                    )
                    collector.tracker.trackAlert(alert)
                }
                is WebViewEvent.ErrorEvent -> {
                    collector.loadingView.visibility = View.GONE

                    // Bridge errors reset and close with the error code attached, init errors
                    // reset and close without it, and network errors only close. In every case the
                    // reset or close waits until the user taps OK.
                    when (value.errorType()) {
                        WebViewErrorType.BRIDGE -> {
                            collector.showErrorDialog(
                                title = collector.getString(R.string.error_login_failure_unknown_title),
                                message = collector.buildErrorMessage(
                                    R.string.error_try_again_later,
                                    value.errorCode()
                                ),
                                positiveButtonText = collector.getString(R.string.label_ok),
                                primaryButtonCallback = {
                                    collector.resetWebView(errorCode = value.errorCode(), reason = SocialViewTrackerImpl.ResetReason.DIALOG_ERROR_BRIDGE)
                                }
                            )
                        }
                        WebViewErrorType.INIT -> {
                            collector.showErrorDialog(
                                title = collector.getString(R.string.error_login_failure_unknown_title),
                                message = collector.buildErrorMessage(
                                    R.string.error_login_failure_unknown_message,
                                    value.errorCode()
                                ),
                                positiveButtonText = collector.getString(R.string.label_ok),
                                primaryButtonCallback = {
                                    collector.resetWebView(reason = SocialViewTrackerImpl.ResetReason.DIALOG_ERROR_INIT)
                                }
                            )
                        }
                        WebViewErrorType.NETWORK -> {
                            collector.showErrorDialog(
                                title = collector.getString(R.string.error_no_network_title),
                                message = collector.buildErrorMessage(
                                    R.string.error_no_network_message,
                                    value.errorCode()
                                ),
                                positiveButtonText = collector.getString(R.string.label_ok),
                                primaryButtonCallback = {
                                    collector.closeWithFade()
                                }
                            )
                        }
                    }

                    // Error 8001 hands the open session to the tracker instead of ending it on finish.
                    if (value.errorCode() == 8001) {
                        collector.clearSession()
                    }

                    // Every error code is tracked, whichever branch handled it and whether or not
                    // the session was handed off.
                    collector.tracker.trackErrorCode(value.errorCode())
                }
            }
        }

        /**
         * Used for Dismissed events and the network-error OK button. It closes the activity and
         * then sets a fade in and fade out after finish() has chosen its own transition.
         */
        private fun CompositeMetricsCollector.closeWithFade() {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
