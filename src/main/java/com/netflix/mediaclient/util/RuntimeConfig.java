package com.netflix.mediaclient.util;

/** A level the event sender reads before it frees memory or resends cached events; nothing in this program sets it. */
public final class RuntimeConfig {
    public static int level;

    private RuntimeConfig() {
    }
}
