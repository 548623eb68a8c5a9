/*
 * Exposes the same JavaScript-callable methods as WebBridge, but each one only writes a debug line
 * under the no-op bridge log tag. None of them raises an event, so a page that keeps calling in
 * while the view is being torn down reaches no listener or collector. The class inherits
 * BridgeHandler's empty removals, so removing a listener or collector through it has no effect.
 */
package com.netflix.games.social.ui.webview

import android.webkit.JavascriptInterface

import com.netflix.mediaclient.Log

/**
 * No-operation bridge that discards all bridge calls during cleanup.
 * Prevents PagerDuty alerts from unrecoverableError() during disposal.
 */
class NoOpWebBridge : BridgeHandler {

    @JavascriptInterface
    fun closeWebView() {
        Log.debug(WebBridgeLogTags.noOpBridge.logTag, "No-op bridge: ignoring closeWebView during cleanup")
    }

    @JavascriptInterface
    fun goToGame() {
        Log.debug(WebBridgeLogTags.noOpBridge.logTag, "No-op bridge: ignoring goToGame during cleanup")
    }

    @JavascriptInterface
    fun initializationError() {
        Log.debug(WebBridgeLogTags.noOpBridge.logTag, "No-op bridge: ignoring initializationError during cleanup")
    }

    @JavascriptInterface
    fun showAlert(alertObject: String) {
        Log.debug(WebBridgeLogTags.noOpBridge.logTag, "No-op bridge: ignoring showAlert during cleanup")
    }

    @JavascriptInterface
    fun unrecoverableError() {
        Log.debug(
            WebBridgeLogTags.noOpBridge.logTag,
            "No-op bridge: ignoring unrecoverableError during cleanup - preventing PagerDuty alert"
        )
    }

    @JavascriptInterface
    fun viewReady() {
        Log.debug(WebBridgeLogTags.noOpBridge.logTag, "No-op bridge: ignoring viewReady during cleanup")
    }

    @JavascriptInterface
    fun webBridgeReady() {
        Log.debug(WebBridgeLogTags.noOpBridge.logTag, "No-op bridge: ignoring webBridgeReady during cleanup")
    }

    @JavascriptInterface
    fun webReady() {
        Log.debug(WebBridgeLogTags.noOpBridge.logTag, "No-op bridge: ignoring webReady during cleanup")
    }
}
