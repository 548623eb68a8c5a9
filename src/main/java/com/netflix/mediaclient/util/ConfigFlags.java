package com.netflix.mediaclient.util;

/** Build configuration flags, read before the hidden constants that depend on them. */
public final class ConfigFlags {
    public static int value;

    private ConfigFlags() {
    }
}
