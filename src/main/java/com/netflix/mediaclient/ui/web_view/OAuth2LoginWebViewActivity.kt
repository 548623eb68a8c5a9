/*
 * Runs an OAuth2 sign-in page inside a WebView and turns its outcome into an activity result for
 * the caller. A caller starts it through the companion's startActivityForResult with a URL and an
 * optional ESN. On each start, handleIntent reads those extras, and loadPage appends fixed query
 * parameters, records redirect_uri and state, then loads the page. OAuth2WebViewClient watches the
 * navigation: a redirect to redirectUri with the path done returns the code and state with
 * RESULT_OK. Main-frame, HTTP or SSL errors, a missing or unparsable URL, and the close button
 * each end the flow; the failure paths first end the render navigation session, then report, set
 * the result and finish.
 */
package com.netflix.mediaclient.ui.web_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback

import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger as diff
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.CompositeMetricsCollector
import com.netflix.mediaclient.util.StatefulSystemMetricsCollector
import com.netflix.mediaclient.util.WindowInsetsHelper
import com.netflix.nfgsdk.databinding.LoginWebviewBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
 * Android needs to create the activity; other callers may pass their own ClLogger, which is used
 * for both failure event types.
 */
class OAuth2LoginWebViewActivity(
    private val clLogger: ClLogger = diff()
) : SdkBaseActivity() {
    /**
     * Holds the intent extra keys, the result codes and the two-way mapping between result codes
     * and StatusCode that the caller relies on.
     */
    companion object {
        const val PARAM_URL = "url"
        const val PARAM_ESN = "esn"
        const val PARAM_AUTHORIZATION_CODE = "code"
        const val PARAM_STATE = "state"
        const val PARAM_REDIRECT_URI = "redirect_uri"

        // result codes
        const val RESULT_OAUTH2_WEBVIEW_LOAD_ERROR = 2
        const val RESULT_OAUTH2_WEBVIEW_NO_CONNECTIVITY = 3

        /**
         * Passed to Activity.startActivityForResult so the caller's onActivityResult can recognise
         * this flow before converting the code with resultToStatusCode.
         */
        const val REQUEST_CODE = 9999
        /**
         * Default redirect prefix; loadPage replaces it when the loaded URL carries a redirect_uri
         * query parameter.
         */
        const val NETFLIX_REDIRECT_URI = "netflix://ngpOAuth2Login"

        /**
         * Only three result values leave through here: OK becomes Activity.RESULT_OK (-1),
         * NO_CONNECTIVITY becomes 3, and OAUTH2_WEBVIEW_LOAD_ERROR or any other status becomes 2.
         */
        private fun toResultCode(code: StatusCode) = when (code) {
            StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR -> RESULT_OAUTH2_WEBVIEW_LOAD_ERROR
            StatusCode.NO_CONNECTIVITY -> RESULT_OAUTH2_WEBVIEW_NO_CONNECTIVITY
            StatusCode.OK -> Activity.RESULT_OK
            else -> RESULT_OAUTH2_WEBVIEW_LOAD_ERROR
        }

        /**
         * Reverses toResultCode: 2 gives OAUTH2_WEBVIEW_LOAD_ERROR, 3 gives NO_CONNECTIVITY and -1
         * gives OK. Anything else, such as RESULT_CANCELED (0) from the close button, becomes
         * OAUTH2_WEBVIEW_HANDOFF_ERROR.
         */
        fun resultToStatusCode(resultCode: Int) = when (resultCode) {
            RESULT_OAUTH2_WEBVIEW_LOAD_ERROR -> StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR
            RESULT_OAUTH2_WEBVIEW_NO_CONNECTIVITY -> StatusCode.NO_CONNECTIVITY
            Activity.RESULT_OK -> StatusCode.OK
            else -> StatusCode.OAUTH2_WEBVIEW_HANDOFF_ERROR
        }

        /**
         * The ESN extra is put only when it is non-null, so handleIntent then reads null and
         * loadPage omits the esn query parameter.
         */
        private fun buildIntent(context: Context, url: String, esn: String?): Intent {
            return Intent(context, OAuth2LoginWebViewActivity::class.java).apply {
                putExtra(PARAM_URL, url)
                esn?.let {
                    putExtra(PARAM_ESN, it)
                }
            }
        }

        fun startActivityForResult(activity: Activity, url: String, esn: String?, netflixActivitySessionKey: String) {
            buildIntent(activity, url, esn).apply {
                NetflixActivity.addNetflixActivitySessionKey(this, netflixActivitySessionKey)
            }.also {
                activity.startActivityForResult(it, REQUEST_CODE)
            }
        }
    }

    private val loginActivityName =
        NetflixActivityStateManager.NetflixActivityName.LoginWebViewActivity
    /**
     * Stays EndWithMissingResult on cancel and on every error path; only proceedWithCodeAndState
     * switches it to EndUiFlow.
     */
    private var activityResult: NetflixActivityResult = NetflixActivityResult.EndWithMissingResult

    /**
     * The state parameter of the last loaded URL; proceedWithCodeAndState returns it when the
     * redirect itself has no state.
     */
    private var loadUrlState: String? = null
    /**
     * Mirrors which flipper child is showing, so setWebViewVisibility flips only on a real change.
     */
    private var webViewVisible: Boolean = false
    private lateinit var binding: LoginWebviewBinding
    /**
     * Prefix that shouldOverrideUrlLoading checks to catch the redirect; it stays at
     * NETFLIX_REDIRECT_URI unless loadPage finds a redirect_uri parameter.
     */
    private var redirectUri = NETFLIX_REDIRECT_URI

    inner class OAuth2WebViewClient : WebViewClient() {
        /**
         * A true return from CompositeMetricsCollector.set for this activity selects
         * OAUTH2_WEBVIEW_LOAD_ERROR (result 2); false selects NO_CONNECTIVITY (result 3).
         */
        private fun networkErrorCode() = if (CompositeMetricsCollector.set(this@OAuth2LoginWebViewActivity)) {
            StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR
        } else {
            StatusCode.NO_CONNECTIVITY
        }

        override fun onPageFinished(view: WebView, url: String) {
            setWebViewVisibility(true)
            // Page loaded successfully - report RenderNavigationLevel SUCCESS
            Log.getMetric("nf_OAuth2WebView", "onPageFinished flowSsn=${NetflixPlatformProvider.getNetflixPlatform()?.getSessionId()}")
            // Report page load success for API success with RenderNavigationLevel
            endRenderNavigationLevelSession(RenderCompletionReason.Success)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            val req = request.url
            val errorCode = error.errorCode
            val description = error.description

            val err = "onReceivedError request=$req ERR=($errorCode) $description"
            // Only a main-frame failure ends the flow; a failed subresource, such as an image or
            // script, is logged as ErrorOccurred while the page stays open.
            if (request.isForMainFrame) {
                val code = networkErrorCode()
                // Report failed navigation completion
                endRenderNavigationLevelSession(RenderCompletionReason.Failed)
                reportFailure(code, err)

                setResult(toResultCode(code))
                finish()
            } else {
                val code = networkErrorCode()
                val flowSsn = NetflixPlatformProvider.getNetflixPlatform()?.getSessionId()
                clLogger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.auth,
                        null,
                        ErrorDetails(
                            code.name,
                            code.value.toString(),
                            false,
                            "flwssn=$flowSsn",
                            arrayOf(err),
                        ),
                        NetflixPlatformProvider.gamePlaySessionId,
                        NetflixPlatformProvider.gameSdkType,
                        null,
                    )
                )
                Log.CompositeMetrics("nf_OAuth2WebView", "Error ${code.name}: $err")
            }
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            // Only an HTTP error status on the main frame ends the flow.
            super.onReceivedHttpError(view, request, errorResponse)
            if (!request.isForMainFrame) return

            val err = "onReceivedHttpError code=${errorResponse.statusCode}"
            val code = networkErrorCode()
            // Report failed navigation completion
            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            reportFailure(code, err)

            setResult(toResultCode(code))
            finish()
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The base call cancels the load, and the flow then fails for every SSL error whatever
            // its type.
            super.onReceivedSslError(view, handler, error)

            val err = "onReceivedSslError code=$error"
            val code = networkErrorCode()
            // Report failed navigation completion
            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            reportFailure(code, err)

            setResult(toResultCode(code))
            finish()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // False lets the WebView load the URL itself; true means this method already dealt
            // with it.
            var handledResult = false

            if (view != null && request?.url != null) {
                val url = request.url
                val urlString = url.toString()

                // For example, with the default prefix, a URL with host ngpOAuth2Login and path
                // /done?code=abc&state=xyz matches and gives the first path segment done.
                if (urlString.startsWith(redirectUri)) {
                    // if url starts with redirectUri to netflix in app, then process it as internal
                    val pathSegment = url.pathSegments[0]

                    // A first segment other than done or link leaves handledResult false, so the
                    // WebView tries to load the redirect URL itself.
                    when (pathSegment) {
                        "done" -> {
                            // Either parameter may be null here; proceedWithCodeAndState replaces
                            // a null state with loadUrlState.
                            val authCode = url.getQueryParameter("code")
                            val state = url.getQueryParameter("state")
                            proceedWithCodeAndState(authCode, state)
                            handledResult = true
                        }

                        "link" -> {
                            val linkUrl = url.getQueryParameter("url")
                            // An exception while parsing linkUrl or starting the browser is only
                            // logged and leaves handledResult false. onSuccess runs even when no
                            // app resolves the intent, because openUriInExternalBrowser then does
                            // nothing.
                            runCatching {
                                openUriInExternalBrowser(Uri.parse(linkUrl))
                            }.onSuccess {
                                handledResult = true
                            }.onFailure {
                                Log.CompositeMetrics("nf_OAuth2WebView", "Invalid URL $linkUrl")
                            }
                        }
                    }
                } else if (!url.isDomain("netflix.com")) {
                    // if url doesn't belong to netflix.com, we open with external intent
                    openUriInExternalBrowser(url)
                    handledResult = true
                }
            }

            Log.getMetric(
                "nf_OAuth2WebView",
                "shouldOverrideUrlLoading: ${request?.url} $handledResult"
            )
            // override external url loading, true is self-handled false is default handled.
            return handledResult
        }
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName get() {
        return loginActivityName
    }

    override fun getNetflixActivityResult(): NetflixActivityResult {
        return activityResult
    }

    override val uiScreen: AppView get() {
        return AppView.loginWebView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clear all cookies
        CookieManager.getInstance().run {
            // Clearing runs before onStart loads the page, so no earlier session cookies reach the
            // sign-in page. removeAllCookies completes asynchronously with a callback that only
            // prints, and flush writes the cookie store.
            removeAllCookies(::onCookiesCleared)
            flush()
        }

        WindowInsetsHelper.hideSystemBars(this)

        binding = LoginWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatefulSystemMetricsCollector.set(binding.loginWebview, true, true, true)

        // The client has to be set here, before onStart calls loadPage, or the redirect and error
        // callbacks would not run for the first load.
        binding.loginWebview.webViewClient = OAuth2WebViewClient()

        binding.closeButton.setOnClickListener { onCancelClicked(it) }

        with(binding.loginWebview.settings) {
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true
        }

        // The enabled callback always takes the back press: it steps back through WebView history
        // when possible and otherwise does nothing, so only the close button or a result closes
        // the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle the back button event
                if (binding.loginWebview.canGoBackOrForward(-1)) {
                    binding.loginWebview.goBack()
                }
            }
        })
    }

    /**
     * A new intent while the activity is running reloads the page from that intent's URL.
     */
    override fun onNewIntent(intent: Intent) {
        Log.diff("nf_OAuth2WebView", "Received new intent when UI is visible")
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs on every start, so returning to the activity loads the intent's URL again; a missing
     * URL fails the flow.
     */
    override fun onStart() {
        super.onStart()
        handleIntent(intent)
    }

    /**
     * Sets RESULT_CANCELED without touching activityResult, so it stays EndWithMissingResult.
     */
    private fun onCancelClicked(view: View) {
        endRenderNavigationLevelSession(RenderCompletionReason.Canceled)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun handleIntent(intent: Intent) {
        val url = intent.getStringExtra(PARAM_URL)
        if (url != null) {
            val esn = intent.getStringExtra(PARAM_ESN)
            loadPage(url, esn)
        } else {
            val code = StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR
            // Report RenderNavigationLevel error when no URL is provided
            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            reportFailure(code, "Missing URL parameter")

            setResult(toResultCode(code))
            finish()
        }
    }

    /**
     * For example, a URL whose query holds redirect_uri=R and state=S is loaded with inapp=true,
     * sw_version=7.120.0 and, if present, esn appended; redirectUri becomes R and loadUrlState
     * becomes S.
     */
    private fun loadPage(url: String, esn: String?) {
        // Clears back history so the back handler cannot return to pages from an earlier load.
        binding.loginWebview.clearHistory()

        try {
            val uriBuilder = Uri.parse(url).buildUpon().apply {
                appendQueryParameter("inapp", true.toString())
                appendQueryParameter("sw_version", "7.120.0")
                if (esn != null) {
                    appendQueryParameter("esn", esn)
                }
            }

            val uri = uriBuilder.build()

            // Read from the built URI; appending only adds parameters, so the caller's
            // redirect_uri and state survive.
            uri.getQueryParameter(PARAM_REDIRECT_URI)?.let {
                redirectUri = it
            }

            uri.getQueryParameter(PARAM_STATE)?.let {
                loadUrlState = it
            }

            Log.getMetric("nf_OAuth2WebView", "redirectUri is: $redirectUri")
            Log.getMetric("nf_OAuth2WebView", "loadUrlState is: $loadUrlState")

            Log.getMetric("nf_OAuth2WebView", "Loading URL: $uri")
            binding.loginWebview.loadUrl(uri.toString())
        } catch (t: Throwable) {
            val err = "Error parsing URL: $url"
            Log.putMetric("nf_OAuth2WebView", t, err)

            val code = StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR
            // Report RenderNavigationLevel error when URL loading fails
            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            reportFailure(code, err)

            setResult(toResultCode(code))
            finish()
        }
    }

    /**
     * Logs SignedInFailedWithErrors for the oAuth2 auth type. A missing platform gives a null
     * session id, which ends up as the text flwssn=null.
     */
    private fun reportFailure(code: StatusCode, err: String) {
        val flowSsn = NetflixPlatformProvider.getNetflixPlatform()?.getSessionId()
        clLogger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    code.name,
                    code.value.toString(),
                    true,
                    "flwssn=$flowSsn",
                    arrayOf(err),
                ),
                AuthType.oAuth2
            )
        )
        Log.CompositeMetrics("nf_OAuth2WebView", "Error ${code.name}: $err")
    }

    private fun openUriInExternalBrowser(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Without a matching app the link is dropped silently, with no ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun onCookiesCleared(success: Boolean) {
        if (success) {
            println("Cookies cleared successfully")
        } else {
            println("Failed to clear cookies")
        }
    }

    /**
     * Returns RESULT_OK even when authCode is null. For example, a redirect with code=abc and no
     * state returns abc together with the state recorded by loadPage.
     */
    fun proceedWithCodeAndState(authCode: String?, state: String?) {
        val returnIntent = Intent()
            .putExtra(PARAM_AUTHORIZATION_CODE, authCode)
            .putExtra(PARAM_STATE, state ?: loadUrlState)

        setResult(Activity.RESULT_OK, returnIntent)
        activityResult = NetflixActivityResult.EndUiFlow
        finish()
    }

    /**
     * Calls showNext only on a change: repeated onPageFinished calls with true flip the flipper
     * once, from false to true, and leave it there.
     */
    fun setWebViewVisibility(visibility: Boolean) {
        if (visibility != webViewVisible) {
            // Logs the value from before the toggle.
            Log.getMetric("nf_OAuth2WebView", "WebView visibility:$webViewVisible")

            binding.flipper.showNext()
            webViewVisible = !webViewVisible
        }
    }
}
