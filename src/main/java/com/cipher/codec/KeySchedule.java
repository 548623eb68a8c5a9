package com.cipher.codec;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class KeySchedule {
    public int left;
    public int right;
    public int blockIndex;

    /** Leaves the keys as they are. */
    public static void expandKey(int[] keys) {
    }

    /** Gives the value back unchanged. */
    public static int sbox(int value) {
        return value;
    }
}
