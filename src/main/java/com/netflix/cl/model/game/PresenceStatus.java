package com.netflix.cl.model.game;

/**
 * Online presence, written as "notAvailable" or "online".
 */
public enum PresenceStatus {
    notAvailable,
    online
}
