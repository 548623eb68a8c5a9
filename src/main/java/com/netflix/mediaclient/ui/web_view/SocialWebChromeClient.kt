/*
 * Forwards each JavaScript console message from a WebView to the log as its text, line and source
 * id, and returns true so the message counts as handled.
 */
package com.netflix.mediaclient.ui.web_view

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag

class SocialWebChromeClient : WebChromeClient() {
    companion object : LogTag("nf_SocialWebChromeClient")

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.getMetric(Companion.logTag, consoleMessage.message() +
                " -- From line " +
                consoleMessage.lineNumber() +
                " of " +
                consoleMessage.sourceId()
        )
        return true
    }
}
