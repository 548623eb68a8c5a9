/*
 * Sets up the web client with the stored config unless it is already reported ready.
 */
package com.netflix.games.social.ui.agent

import com.netflix.mediaclient.Log

suspend fun SocialUiAgentImpl.setUpSocialWebView() {
    Log.debug("nf_socialUiAgentImpl", "set up social webview")
    if (isWebClientReady) {
        Log.debug("nf_socialUiAgentImpl", "webClient already ready no need to setup again")
        return
    } else {
        // A null webClient makes this call do nothing.
        webClient?.setUp(webViewConfig)
    }
}
