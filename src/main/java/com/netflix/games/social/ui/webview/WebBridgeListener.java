/*
 * Three no-argument callbacks for page finished, page loaded and error notifications.
 */
package com.netflix.games.social.ui.webview;

public interface WebBridgeListener {
    void onPageFinished();
    void onPageLoaded();
    void onError();
}
