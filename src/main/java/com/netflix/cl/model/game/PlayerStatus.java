package com.netflix.cl.model.game;

/**
 * Lookup result for a player, written as "notFound", "ok" or "unavailable".
 */
public enum PlayerStatus {
    notFound,
    ok,
    unavailable
}
