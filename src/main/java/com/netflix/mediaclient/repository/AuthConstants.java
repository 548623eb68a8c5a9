package com.netflix.mediaclient.repository;

import com.netflix.mediaclient.util.ConfigFlags;
import com.netflix.mediaclient.util.StringDecoder;

/**
 * Common constants.
 */
public abstract class AuthConstants {
    public static final String defaultString;

    static {
        // Reading the flag makes sure ConfigFlags is initialized first.
        int flags = ConfigFlags.value;
        defaultString = StringDecoder.decode("");
    }
}
