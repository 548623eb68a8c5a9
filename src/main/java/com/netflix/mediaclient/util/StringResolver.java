package com.netflix.mediaclient.util;

/**
 * Resolver of the code's hidden strings: only the member its callers use. It decodes nothing and
 * gives each string back as it is.
 */
public final class StringResolver {
    private StringResolver() {
    }

    public static String resolve(String value) {
        return value;
    }
}
