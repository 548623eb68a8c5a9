package com.netflix.cl.model.game;

/**
 * Notification origins. Its single constant, sdk, is written as "sdk".
 */
public enum NotificationSource {
    sdk
}
