package com.netflix.games.social.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.games.social.tracking.SocialViewTrackerImpl
import com.netflix.games.social.ui.viewmodel.WebViewErrorType
import com.netflix.games.social.ui.viewmodel.WebViewEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * The social web view: one for the process ([obtain]), on a context wrapper that the showing
 * activity points at itself. The social web page talks to it through [WebBridge]: the bridge
 * ready, it is sent its init; the page ready, the views asked for are opened in it. Its state is
 * NONE until a page is loaded ([loadUrl]).
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class SocialWebView private constructor(context: MutableContextWrapper) :
    WebView(context), WebViewController, WebBridgeListener, WebBridgeCallback {

    private val bridge = WebBridge()
    private val controllerState = MutableStateFlow(WebViewState.NONE)
    private val controllerEvents = MutableSharedFlow<WebViewEvent>(extraBufferCapacity = 16)
    private val createdAt = System.currentTimeMillis()
    private var callbacks: WebBridgeCallbacks? = null
    private var pageUrl: String? = null
    private var sessionId: String? = null

    init {
        bridge.addListener(this)
        bridge.addCollector(this)
        addJavascriptInterface(bridge, BRIDGE_NAME)
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                !isAllowed(request.url.toString())

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) fail(WebViewErrorType.NETWORK, ERROR_LOAD)
            }
        }
    }

    override fun loadUrl(url: String) {
        pageUrl = url
        controllerState.value = WebViewState.LOADING
        controllerEvents.tryEmit(WebViewEvent.Loading)
        super.loadUrl(url)
    }

    override fun state(): StateFlow<WebViewState> = controllerState

    override fun events(): Flow<WebViewEvent> = controllerEvents

    override fun getTimestamp(): Long = createdAt

    /** Only the page's own host is shown here. */
    override fun isAllowed(url: String): Boolean = Uri.parse(url).host == pageUrl?.let { Uri.parse(it).host }

    override fun attach(callbacks: WebBridgeCallbacks) {
        this.callbacks = callbacks
    }

    /** Runs [action]'s script once the page is ready. */
    override suspend fun dispatchAction(action: WebBridgeHelper.BridgeMessage) {
        controllerState.first { it == WebViewState.READY }
        evaluateScript(action.script)
    }

    override fun navigate(show: Boolean, route: ViewName, animate: Boolean, requestCode: Int?) =
        evaluateScript("window.webBridge.social.openView(${ViewRequest(route)})")

    override fun postMessage(jSONObject: JSONObject) = evaluateScript(WebBridgeHelper.onNRTSEvent(jSONObject).script)

    override fun setTitle(title: String) {
        contentDescription = title
    }

    override fun evaluateScript(script: String) = evaluateJavascript(script, null)

    override fun showAlert(webViewAlert: WebViewAlert, alertType: AlertType) =
        evaluateScript(WebBridgeHelper.onAlertClose(alertType, webViewAlert.alertId).script)

    /** Back inside the page. */
    override fun goBack() = evaluateScript(WebBridgeHelper.goBack().script)

    override fun close() {
        callbacks?.close()
        controllerEvents.tryEmit(WebViewEvent.Dismissed)
    }

    override fun reset(keepState: Boolean, reason: SocialViewTrackerImpl.ResetReason, retry: Boolean, errorCode: Int?) {
        Log.d(TAG, "reset ($reason, error $errorCode): keepState $keepState, retry $retry")
        val url = pageUrl ?: return
        if (retry || !keepState || controllerState.value == WebViewState.ERROR) loadUrl(url)
    }

    override fun setSessionId(sessionId: String) {
        if (sessionId == this.sessionId) return
        this.sessionId = sessionId
        if (controllerState.value == WebViewState.READY) evaluateScript(WebBridgeHelper.onGameplaySessionIdChange(sessionId).script)
    }

    // The bridge loaded in the page: it gets its init.
    override fun onPageLoaded() {
        controllerState.value = WebViewState.READY_FOR_INIT
        val init = JSONObject().put("gameplaySessionId", NetflixPlatformProvider.gamePlaySessionId)
        evaluateScript(WebBridgeHelper.initWebBridge(init).script)
    }

    // The page took its init: views can be opened.
    override fun onPageFinished() {
        controllerState.value = WebViewState.READY
        controllerEvents.tryEmit(WebViewEvent.Loaded)
    }

    override fun onError() = fail(WebViewErrorType.BRIDGE, ERROR_BRIDGE)

    override fun onCloseWebView() {
        controllerEvents.tryEmit(WebViewEvent.Dismissed)
    }

    override fun onGoToGame() {
        controllerEvents.tryEmit(WebViewEvent.FinishAll)
    }

    override fun onInitializationError() = fail(WebViewErrorType.INIT, ERROR_LOAD)

    override fun onShowAlert(alert: WebViewAlert) {
        controllerEvents.tryEmit(WebViewEvent.AlertEvent(alert))
    }

    override fun onViewReady() {
        controllerEvents.tryEmit(WebViewEvent.Ready)
    }

    private fun fail(type: WebViewErrorType, code: Int) {
        controllerState.value = WebViewState.ERROR
        controllerEvents.tryEmit(WebViewEvent.ErrorEvent(type, code))
    }

    companion object {
        private const val TAG = "nf_SocialWebView"

        /** The name under which the page finds the bridge. */
        private const val BRIDGE_NAME = "socialWebBridge"
        /** The page's bridge failed for good. */
        private const val ERROR_BRIDGE = 8001

        /** The page or its init failed to load. */
        private const val ERROR_LOAD = 8002

        private var instance: SocialWebView? = null

        /** The process's social web view, made on the application context the first time. */
        fun obtain(context: Context): SocialWebView =
            instance ?: SocialWebView(MutableContextWrapper(context.applicationContext)).also {
                it.settings.javaScriptEnabled = true
                instance = it
            }
    }
}
