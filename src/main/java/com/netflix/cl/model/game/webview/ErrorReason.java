package com.netflix.cl.model.game.webview;

/**
 * Reasons a web view failed, written by constant name, such as "timedOut".
 */
public enum ErrorReason {
    didNotReceiveURLLoaded,
    didNotReceiveWebBridgeReady,
    failedToLoad,
    initializationError,
    invalidState,
    missingAutoLoginToken,
    timedOut,
    unrecoverableError
}
