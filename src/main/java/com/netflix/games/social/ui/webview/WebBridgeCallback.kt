package com.netflix.games.social.ui.webview

/** What the social web page asks of the app through the bridge (WebBridge's collectors). */
interface WebBridgeCallback {
    fun onCloseWebView()

    fun onGoToGame()

    fun onInitializationError()

    fun onShowAlert(alert: WebViewAlert)

    fun onViewReady()
}
