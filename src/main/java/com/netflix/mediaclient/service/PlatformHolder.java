package com.netflix.mediaclient.service;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * Holds the client platform context for the session.
 */
public abstract class PlatformHolder {
    static String logTag;
    public static PlatformClientContext platformContext;
    static String logMessage;

    static {
        initStrings(false);
    }

    /**
     * Gets the {@link PlatformClientContext} for this session.
     * @return The context, may be null.
     */
    public static PlatformClientContext getPlatformContext() {
        Log.debugFormatted(logTag, logMessage, platformContext);
        return platformContext;
    }

    public static void initStrings(boolean look) {
        if (look) {
            initStrings(false);
        }
        logTag = AgentStatus.decode("");
        logMessage = AgentStatus.decode("");
    }
}
