/*
 * Six callback operations; postMessage takes a WebBridgeMessage, and setEnabled takes an
 * event-type string plus a flag.
 */
package com.netflix.games.social.ui.webview;

public interface WebBridgeCallbacks {
    void close();

    void dismiss();

    void postMessage(WebBridgeMessage msg);

    void refresh();

    void setEnabled(String eventType, boolean enabled);

    void show();
}
