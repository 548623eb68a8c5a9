package com.netflix.mediaclient.lookup;

/**
 * Reflection cache of the code's string hiding: only the members its callers use. Its targets
 * are named by hidden strings, which are not decoded, so nothing resolves.
 */
public final class ReflectLookup {
    private ReflectLookup() {
    }

    /** The method cached under this id: none is, since none can be resolved. */
    public static Object cached(int id) {
        return null;
    }

    /** The target is named by hidden strings, which are not decoded: it cannot be found. */
    public static Object resolve(Object... parts) {
        throw new IllegalStateException("hidden reflection target cannot be resolved");
    }
}
