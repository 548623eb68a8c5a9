/*
 * Single getter returning a StateFlow, whose collectors read the current value and later updates.
 */
package com.netflix.games.social.ui.webview;

import kotlinx.coroutines.flow.StateFlow;

public interface SocialWebBridgeStatusProvider {
    /**
     * the web bridge status
     */
    StateFlow getSocialWebBridgeStatus();
}
