/*
 * Empty abstract base class; message types extend it to be passed to postMessage.
 */
package com.netflix.games.social.ui.webview;

public abstract class WebBridgeMessage {
}
