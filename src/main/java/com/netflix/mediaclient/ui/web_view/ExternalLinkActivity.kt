/*
 * Shows a web page inside an embedded WebView, with a view flipper that keeps another view in
 * front until a page finishes loading. The companion checks the URL, bundles caller and device
 * details as extras and starts the screen. onCreate checks the layout and binds it, onStart loads
 * the URL once, and onNewIntent swaps in a new one. ExternalWebViewClient reloads same-host
 * network navigations with the bundle's entries added as query parameters. It clears back history
 * after a fresh load and ends the render session as succeeded or failed. loadedHost,
 * externalWebViewClient and webViewVisible are state shared between the activity and its clients.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import com.netflix.nfgsdk.databinding.ViewBindings

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.esn.EsnBase
import com.netflix.mediaclient.service.logging.CrashTerminationLogger
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.widget.SafeViewFlipper
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.mediaclient.util.PackageInfoUtils
import com.netflix.mediaclient.util.WebSetup
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ExternalWebBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * Activity for embedding a web view e.g. for launching external links.
 * The NetflixActivity session key is carried over as extra.
 */
open class ExternalLinkActivity : SdkBaseActivity() {

    lateinit var binding: ExternalWebBinding
    /**
     * Mirrors which flipper child is showing; false at start, so setWebViewVisibility(true) flips
     * once to the web view.
     */
    private var webViewVisible = false
    /**
     * Null until loadUrl installs a client; onStart uses this to load only once per instance.
     */
    private var externalWebViewClient: ExternalWebViewClient? = null
    /**
     * Host of the last URL loaded at top level; shouldOverrideUrlLoading compares navigation
     * targets against it.
     */
    private var loadedHost: String? = null

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    override fun getNetflixActivityResult(): NetflixActivityResult =
         NetflixActivityResult.EndUiFlow

    /**
     * A missing extra reads as -1 and getOrNull turns that, or any ordinal past the enum's end,
     * into null, so the screen falls back to webView.
     */
    override val uiScreen: AppView
        get() = AppView.values().getOrNull(intent.getIntExtra(UriExtensions.decode(""), -1)) ?: AppView.webView

    inner class ExternalWebViewClient : WebViewClient() {
        /**
         * Pending-clear flag, set by clearHistory() and consumed by the next onPageFinished that
         * sees a new original URL.
         */
        private var historyCleared = false
        /**
         * Original URL seen at the previous onPageFinished, so repeated finish events for the same
         * page do not clear history again.
         */
        private var lastOriginalUrl: String? = null

        fun clearHistory() {
            historyCleared = true
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        /**
         * Returns false when no bundle extra or request exists, or the target is off-host, so the
         * WebView loads it as is.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val bundle = intent.getBundleExtra(UriExtensions.decode(""))
            if (bundle == null || request == null) {
                return false
            }
            // Only navigations to the host last loaded at top level get parameters; links to other
            // hosts pass through untouched.
            if (!isLoadedHost(request.url)) {
                return false
            }
            try {
                // Loading the rewritten URL and returning true cancels the original navigation in
                // favour of the one with parameters.
                view?.loadUrl(addParametersToUrl(request.url.toString(), bundle))
                return true
            } catch (e: Exception) {
                Log.error(UriExtensions.decode(""), UriExtensions.decode(""))
            }
            return false
        }

        private fun isLoadedHost(uri: Uri): Boolean {
            // No host or no recorded host means no match.
            val host = uri.host ?: return false
            val expected = loadedHost ?: return false
            // Both http and https pass, and the host match ignores case, so hosts differing only
            // in letter case match but a subdomain does not.
            return URLUtil.isNetworkUrl(uri.toString()) && host.equals(expected, ignoreCase = true)
        }

        /**
         * Each bundle key is appended as a query parameter after any existing ones, read with
         * getString; a path with bundle {a: "1"} becomes path?a=1.
         */
        fun addParametersToUrl(url: String, gameInfoBundleParams: Bundle): String {
            return Uri.parse(url)
                .buildUpon()
                .apply {
                    gameInfoBundleParams.keySet().forEach {
                        appendQueryParameter(it, gameInfoBundleParams.getString(it))
                    }
                }
                .build()
                .toString()
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Only a main-frame HTTP error fails the render session; errors on subresources such
            // as images are just logged.
            if (request.isForMainFrame) endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            Log.info(UriExtensions.decode(""), UriExtensions.decode("") + errorResponse.statusCode)
        }

        override fun onPageFinished(view: WebView, url: String) {
            val originalUrl = view.originalUrl
            // Drop the history left from the previous page once a new page has loaded
            if (historyCleared && !StringUtils.safeEquals(lastOriginalUrl, originalUrl)) {
                view.clearHistory()
                historyCleared = false
            }

            lastOriginalUrl = originalUrl
            // The web view is revealed only once a page finishes, so the flipper hides a page
            // still loading.
            setWebViewVisibility(true)
            endRenderNavigationLevelSession(RenderCompletionReason.Success)
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Errors while the device is offline call only super, with no report and no ending of
            // the render session.
            if (NetworkUtils.isNetworkConnected(this@ExternalLinkActivity)) {
                val msg = UriExtensions.decode("") + request.url + UriExtensions.decode("") + error.errorCode +
                    UriExtensions.decode("") + error.description

                Log.errorFormatted(UriExtensions.decode(""), UriExtensions.decode(""), msg)
                CrashTerminationLogger.logException(Throwable(msg))
                endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            }
        }

        /**
         * Older form of the error callback; it reports the same failure through the crash logger
         * and ends the session the same way.
         */
        @Deprecated("Use [onReceivedError(WebView, WebResourceRequest, WebResourceError)] instead.")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (NetworkUtils.isNetworkConnected(this@ExternalLinkActivity)) {
                CrashTerminationLogger.logException(
                    Throwable(
                        UriExtensions.decode("") + failingUrl + UriExtensions.decode("") + errorCode +
                            UriExtensions.decode("") + description
                    )
                )
                endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setWebContentsDebuggingEnabled is static, so when this check passes it turns on remote
        // debugging for every WebView in the process.
        if (DeviceUtils.isProviderEnabled(this)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val view = layoutInflater.inflate(R.layout.external_web, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.centered_logo
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            val root = view as LinearLayout
            missingId = R.id.externalWebView
            val webView = ViewBindings.findChildViewById<WebView>(view, missingId)
            if (webView != null) {
                missingId = R.id.flipper
                val flipper = ViewBindings.findChildViewById<SafeViewFlipper>(view, missingId)
                if (flipper != null) {
                    missingId = R.id.web_toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId)
                    if (toolbar != null) {
                        // The view inflated above serves only as a check; the binding inflates a
                        // fresh copy that becomes the content view.
                        binding = ExternalWebBinding.inflate(layoutInflater)
                        setContentView(binding.rootView)
                        binding.webToolbar.setNavigationOnClickListener {
                            // Calls the superclass directly, so the toolbar's navigation button
                            // leaves the screen instead of stepping back through web history.
                            super.onBackPressed()
                        }
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(UriExtensions.decode("") + resourceName)
    }

    /* On back pressed, go back to previously loaded link within WebView, or exit WebView if no such link exists */
    override fun onBackPressed() {
        // canGoBackOrForward(-1) is true when there is one earlier page; since history is cleared
        // after each fresh load, back leaves once the first page is reached.
        if (!binding.externalWebView.canGoBackOrForward(-1)) {
            super.onBackPressed()
        } else {
            binding.externalWebView.goBack()
        }
    }

    /* On relaunch, replace the currently loading page in externalWebView (assuming one is present)
       with the new url; a valid new url's intent is kept, so a recreated screen opens that url */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.warn(UriExtensions.decode(""), UriExtensions.decode(""))
        intent.getStringExtra(UriExtensions.decode(""))?.let {
            // A string that is not a network URL is logged and ignored, leaving the current page
            // and the old intent in place.
            if (!URLUtil.isNetworkUrl(it)) {
                Log.error(UriExtensions.decode(""), UriExtensions.decode("") + it + UriExtensions.decode(""))
                return
            }
            // setIntent makes the intent getter return this one, which uiScreen and
            // shouldOverrideUrlLoading later read.
            setIntent(intent)
            // Hides the web view until the new page finishes, and asks the client to drop the old
            // page's history then.
            setWebViewVisibility(false)
            externalWebViewClient?.clearHistory()
            // Updated before loading so the host check applies to the new page's navigations.
            loadedHost = Uri.parse(it).host
            binding.externalWebView.loadUrl(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // A page is already loaded: returning to the screen keeps it and its history.
        if (externalWebViewClient != null) return
        val intent = intent
        if (intent == null) {
            Log.warn(UriExtensions.decode(""), UriExtensions.decode(""))
            finish()
            return
        }
        // A missing string extra loads nothing and leaves the screen open; one that is not a
        // network URL finishes the activity.
        intent.getStringExtra(UriExtensions.decode(""))?.let {
            if (!URLUtil.isNetworkUrl(it)) {
                Log.error(UriExtensions.decode(""), UriExtensions.decode("") + it + UriExtensions.decode(""))
                finish()
                return
            }
            loadUrl(it)
        }
    }

    /**
     * Installs fresh chrome and view clients on each call and keeps the view client so onStart and
     * onNewIntent can reach it.
     */
    fun loadUrl(url: String) {
        val settings = binding.externalWebView.settings
        WebSetup.configure(settings)
        binding.externalWebView.webChromeClient = ExternalWebClient()
        val client = ExternalWebViewClient()
        externalWebViewClient = client
        binding.externalWebView.webViewClient = client
        // A new client has no last original URL, so the first finished page clears any history
        // left from before.
        client.clearHistory()

        // Request focus on touch if the web view does not have it yet
        binding.externalWebView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> if (!view.hasFocus()) {
                    view.requestFocus()
                }
            }
            // Returning false leaves the touch for the WebView to handle as usual.
            false
        }
        Log.info(UriExtensions.decode(""), UriExtensions.decode("") + url)
        loadedHost = Uri.parse(url).host
        binding.externalWebView.loadUrl(url)
    }

    fun setWebViewVisibility(visibility: Boolean) {
        // Each actual change flips the flipper once, so repeated calls with the same value do
        // nothing and the flag stays in step with the flipper.
        if (visibility != webViewVisible) {
            Log.debug(UriExtensions.decode(""), UriExtensions.decode("") + webViewVisible)
            binding.flipper.showNext()
            webViewVisible = !webViewVisible
        }
    }

    inner class ExternalWebClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.debug(
                UriExtensions.decode(""),
                consoleMessage.message() + UriExtensions.decode("") + consoleMessage.lineNumber() +
                    UriExtensions.decode("") + consoleMessage.sourceId()
            )
            // Returning true marks the console message as handled, so only this log line records
            // it.
            return true
        }
    }

    companion object {

        /**
         * All of these strings are assigned in initStrings, which the companion init runs before
         * any companion function can read them.
         */
        private lateinit var urlKey: String
        private lateinit var emptyUrlMessage: String
        private lateinit var invalidUrlPrefix: String
        private lateinit var invalidUrlSuffix: String
        private lateinit var appViewOrdinalKey: String
        private lateinit var extrasKey: String
        private lateinit var playerIdKey: String
        private lateinit var deviceIdKey: String
        private lateinit var deviceInfoKey: String
        private lateinit var appTypeKey: String
        private lateinit var appTypeParamValue: String
        private lateinit var sdkVersionKey: String
        private lateinit var sourceKey: String
        private lateinit var sourceParamValue: String
        private lateinit var packageNameKey: String

        /**
         * Throws IllegalArgumentException from createIntent before anything starts if the URL is
         * empty or not http/https.
         */
        fun startActivity(activity: Activity, url: String, playerId: String? = null, appView: AppView, netflixActivityId: String) {
            val intent = createIntent(activity, url, playerId, appView)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivityId)
            activity.startActivity(intent)
        }

        /**
         * Assigns every lateinit string; when reinit is true the nested call assigns them once
         * more.
         */
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            urlKey = UriExtensions.decode("")
            emptyUrlMessage = UriExtensions.decode("")
            invalidUrlPrefix = UriExtensions.decode("")
            invalidUrlSuffix = UriExtensions.decode("")
            appViewOrdinalKey = UriExtensions.decode("")
            extrasKey = UriExtensions.decode("")
            playerIdKey = UriExtensions.decode("")
            deviceIdKey = UriExtensions.decode("")
            deviceInfoKey = UriExtensions.decode("")
            appTypeKey = UriExtensions.decode("")
            appTypeParamValue = UriExtensions.decode("")
            sdkVersionKey = UriExtensions.decode("")
            sourceKey = UriExtensions.decode("")
            sourceParamValue = UriExtensions.decode("")
            packageNameKey = UriExtensions.decode("")
        }

        init {
            initStrings(false)
        }

        private fun createExtras(context: Context, playerId: String?): Bundle {
            val extras = Bundle()

            // A null playerId is left out of the bundle rather than stored as null; every other
            // entry is always present.
            if (playerId != null) {
                extras.putString(playerIdKey, playerId)
            }
            extras.putString(sourceKey, sourceParamValue)
            extras.putString(packageNameKey, context.applicationContext.packageName)
            extras.putString(deviceIdKey, EsnBase.buildDeviceInfo())
            extras.putString(deviceInfoKey, PackageInfoUtils.getVersionName(context))
            extras.putString(appTypeKey, appTypeParamValue)
            // Stores the platform API level as a decimal string, such as "33".
            extras.putString(sdkVersionKey, Build.VERSION.SDK_INT.toString())

            return extras
        }

        /**
         * The empty check comes first, so an empty URL reports emptyUrlMessage; any other URL
         * without an http or https scheme, such as ftp, gets the prefix-URL-suffix message.
         */
        private fun createIntent(context: Context, url: String, playerId: String?, appView: AppView): Intent {
            if (StringUtils.isEmpty(url)) {
                throw IllegalArgumentException(emptyUrlMessage)
            }
            if (!URLUtil.isNetworkUrl(url)) {
                throw IllegalArgumentException("$invalidUrlPrefix$url$invalidUrlSuffix")
            }
            return Intent(context, ExternalLinkActivity::class.java)
                .apply {
                    putExtra(urlKey, url)
                    putExtra(extrasKey, createExtras(context, playerId))
                    // Stores the ordinal rather than the enum, so reading it back depends on
                    // AppView's declaration order.
                    putExtra(appViewOrdinalKey, appView.ordinal)
                }
        }
    }
}
