package com.netflix.cl.model.game;

/**
 * Where a save slot's current data lives, written as "conflict", "local" or "remote".
 */
public enum SlotStatus {
    conflict,
    local,
    remote
}
