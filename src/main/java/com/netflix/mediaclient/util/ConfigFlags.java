package com.netflix.mediaclient.util;

/** Build configuration flags of the SDK (none set): reading value loads this class before the constants that follow it. */
public final class ConfigFlags {
    public static int value;

    private ConfigFlags() {
    }
}
