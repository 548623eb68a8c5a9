/*
 * Exposes DEFAULT_VALUE, which is always 0; the static block that sets it also resolves eight
 * strings through StringResolver.
 */
package com.netflix.mediaclient.util;

import java.util.Arrays;

public abstract class LookupTable {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Arrays.asList(StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""));
    }
}
