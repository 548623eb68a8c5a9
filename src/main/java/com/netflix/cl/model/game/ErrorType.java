package com.netflix.cl.model.game;

/**
 * Subsystems an error is attributed to, written by constant name, such as "cloudSave" or
 * "network".
 */
public enum ErrorType {
    achievementsApi,
    appStore,
    auth,
    cloudSave,
    config,
    drm,
    identity,
    internalServer,
    kids,
    leaderboardApi,
    network,
    profile,
    socialApi,
    statsApi
}
