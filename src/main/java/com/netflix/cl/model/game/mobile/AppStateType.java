package com.netflix.cl.model.game.mobile;

/**
 * The same three lifecycle states as the game package enum, kept as a separate type for the mobile
 * package. Written by name.
 */
public enum AppStateType {
    backgrounded,
    foregrounded,
    none
}
