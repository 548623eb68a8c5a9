package com.netflix.cl.model.game.webview;

/**
 * Which way a bridge message travelled, written as "nativeToWeb" or "webToNative".
 */
public enum BridgeMessageDirection {
    nativeToWeb,
    webToNative
}
