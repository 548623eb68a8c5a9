package com.netflix.mediaclient.runtime;

/**
 * Reflection cache of the code's string hiding: only the members its callers use. Its targets
 * are named by hidden strings, which are not decoded, so nothing resolves.
 */
public final class MethodCache {
    private MethodCache() {
    }

    /** The method cached under this id: none is, since none can be resolved. */
    public static Object lookup(int id) {
        return null;
    }

    /** The target is named by hidden strings, which are not decoded: it cannot be found. */
    public static Object load(Object... parts) {
        throw new IllegalStateException("hidden reflection target cannot be resolved");
    }

    /** The method named by hidden strings and caller-made keys: it cannot be found either. */
    public static Object resolve(char kind, int offset, int length, int key, boolean isStatic, String name,
            Class<?>[] parameterTypes) {
        throw new IllegalStateException("hidden reflection target cannot be resolved");
    }
}
