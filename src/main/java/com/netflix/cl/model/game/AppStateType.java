package com.netflix.cl.model.game;

/**
 * App lifecycle states, written by ExtCLUtils as names such as "backgrounded".
 */
public enum AppStateType {
    backgrounded,
    foregrounded,
    none
}
