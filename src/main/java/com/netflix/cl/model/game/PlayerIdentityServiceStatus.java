package com.netflix.cl.model.game;

/**
 * Outcomes of an identity service call, written by name, such as "errorNetwork".
 */
public enum PlayerIdentityServiceStatus {
    errorLimitExceeded,
    errorNetwork,
    errorPlatformNotInitialized,
    errorUnknown,
    ok
}
