/*
 * Lets callers detach listeners and collectors; both removals default to doing nothing.
 */
package com.netflix.games.social.ui.webview

interface BridgeHandler {
    fun removeListener(listener: WebBridgeListener) {}

    fun removeCollector(collector: WebBridgeCallback) {}
}
