/*
 * Tracks web view start, pause, stop and reset, and records alerts.
 */
package com.netflix.games.social.ui.webview;

public interface WebViewTracker {
    void reset();

    void start();

    void stop();

    void pause();

    void track(WebViewAlert webViewAlert);
}
