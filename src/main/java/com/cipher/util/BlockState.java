package com.cipher.util;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class BlockState {
    public int index;
    public int left;
    public int right;

    /** Leaves the keys as they are. */
    public static void prepareKeys(int[] keys) {
    }

    /** Gives the value back unchanged. */
    public static int feistel(int value) {
        return value;
    }
}
