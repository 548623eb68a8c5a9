/*
 * Receives calls from page JavaScript, records each one by name with the call tracker, and passes
 * it on to two audiences. WebBridgeListener objects get page lifecycle signals and the fatal error
 * signal; WebBridgeCallback collectors get navigation, readiness and alert requests. Every method
 * except showAlert moves delivery to the main thread through a new MainScope, because WebView
 * calls interface methods on a background thread. showAlert parses the payload and notifies
 * collectors on the calling thread. The ready flag connects webBridgeReady to addListener, so
 * listeners added late still get onPageLoaded.
 */
package com.netflix.games.social.ui.webview

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.netflix.games.social.tracking.BridgeCallTracker
import com.netflix.games.social.tracking.DefaultBridgeCallTracker
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag as Loggable

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Event-driven bridge for web-to-Android communication.
 */
class WebBridge(
    private val handler: BridgeCallTracker = DefaultBridgeCallTracker()
) : Loggable("nf_SocialWebBridge"), BridgeHandler {
    /**
     * Each jsName matches an exposed method name and is the key passed to trackCall.
     */
    enum class BridgeMethod(val jsName: String) {
        CLOSE_WEB_VIEW("closeWebView"),
        GO_TO_GAME("goToGame"),
        INITIALIZATION_ERROR("initializationError"),
        SHOW_ALERT("showAlert"),
        UNRECOVERABLE_ERROR("unrecoverableError"),
        VIEW_READY("viewReady"),
        WEB_BRIDGE_READY("webBridgeReady"),
        WEB_READY("webReady")
    }

    // Set once the web side reports its bridge as ready; listeners added later are notified right away.
    private var ready = false
    private val listeners = mutableListOf<WebBridgeListener>()
    private val collectors = mutableListOf<WebBridgeCallback>()

    /**
     * The listener is notified before it is stored, so one added after readiness still gets
     * onPageLoaded even though the web side will not signal it again.
     */
    fun addListener(listener: WebBridgeListener) {
        if (ready) {
            listener.onPageLoaded()
        }

        listeners.add(listener)
    }

    override fun removeListener(listener: WebBridgeListener) {
        listeners.remove(listener)
    }

    fun addCollector(collector: WebBridgeCallback) {
        collectors.add(collector)
    }

    override fun removeCollector(collector: WebBridgeCallback) {
        collectors.remove(collector)
    }

    @JavascriptInterface
    fun closeWebView() {
        handler.trackCall(BridgeMethod.CLOSE_WEB_VIEW.jsName)

        // The launch moves delivery onto the main thread, so collectors run after this method has
        // already returned to JavaScript.
        MainScope().launch {
            collectors.forEach { it.onCloseWebView() }
        }
    }

    @JavascriptInterface
    fun goToGame() {
        handler.trackCall(BridgeMethod.GO_TO_GAME.jsName)

        MainScope().launch {
            collectors.forEach { it.onGoToGame() }
        }
    }

    @JavascriptInterface
    fun initializationError() {
        handler.trackCall(BridgeMethod.INITIALIZATION_ERROR.jsName)

        MainScope().launch {
            collectors.forEach { it.onInitializationError() }
        }
    }

    @JavascriptInterface
    fun showAlert(alertObject: String) {
        try {
            handler.trackCall(BridgeMethod.SHOW_ALERT.jsName)

            // A payload that Gson cannot map to WebViewAlert throws here and is caught below, so
            // no collector sees it.
            val alert = Gson().fromJson(alertObject, WebViewAlert::class.java)

            // Keeps the raw JSON next to the parsed fields.
            alert.alertAsString = alertObject

            collectors.forEach { it.onShowAlert(alert) }
        } catch (exception: Exception) {
            Log.error(logTag, "Error parsing alertObject: $alertObject")
        }
    }

    @JavascriptInterface
    fun unrecoverableError() {
        handler.trackCall(BridgeMethod.UNRECOVERABLE_ERROR.jsName)

        MainScope().launch {
            // Fatal errors go to listeners, not to collectors.
            listeners.forEach { it.onError() }
        }
    }

    @JavascriptInterface
    fun viewReady() {
        handler.trackCall(BridgeMethod.VIEW_READY.jsName)

        MainScope().launch {
            collectors.forEach { it.onViewReady() }
        }
    }

    @JavascriptInterface
    fun webBridgeReady() {
        // The flag is set before the launch, so a listener added in between is notified by
        // addListener and can then get onPageLoaded a second time from the launched loop.
        ready = true

        handler.trackCall(BridgeMethod.WEB_BRIDGE_READY.jsName)

        MainScope().launch {
            listeners.forEach { it.onPageLoaded() }
        }
    }

    @JavascriptInterface
    fun webReady() {
        handler.trackCall(BridgeMethod.WEB_READY.jsName)

        MainScope().launch {
            listeners.forEach { it.onPageFinished() }
        }
    }
}
