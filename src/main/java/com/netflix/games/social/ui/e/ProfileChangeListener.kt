/*
 * Handles user-agent events for the social UI: a logout resets the metrics session, and the start
 * of a profile change reloads the webview, reports the change and updates the session.
 */
package com.netflix.games.social.ui.e

import com.netflix.games.social.events.SocialEvent
import com.netflix.games.social.ui.SocialUiMode
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.BaseUserAgentListener
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.launch

class ProfileChangeListener(private val metrics: SocialUiAgentImpl)
    : BaseUserAgentListener() {
    override fun onLogin() = Unit

    override fun onLogout(reason: UserAgent.LogoutReason) {
        metrics.session.reset()
    }

    override fun onProfileChange(isChanging: Boolean) {
        // Only the start of a change (isChanging true) does work; the completion callback returns
        // immediately.
        if (!isChanging) return
        // Both launches are asynchronous, webview setup on dispatcherContext and reporting on the
        // default context, so the session update below runs without waiting for either.
        metrics.launch(metrics.dispatcherContext) {
            if (metrics.uiMode == SocialUiMode.WEBVIEW) {
                Log.debug("nf_socialUiAgentImpl", "profile changed setup social webview")
                metrics.prepareWebView()
                metrics.webView?.run {
                    load(true, SocialEvent.Trigger.PROFILE_CHANGE)
                }
            }
        }
        metrics.launch {
            metrics.reportChange("profileChange")
        }
        metrics.session
            .update(metrics.profileState)
    }
}
