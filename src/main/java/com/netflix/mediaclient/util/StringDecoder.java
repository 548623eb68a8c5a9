package com.netflix.mediaclient.util;

/**
 * Resolver of the code's hidden strings: only the members its callers use. It decodes nothing and
 * gives each string back as it is.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
