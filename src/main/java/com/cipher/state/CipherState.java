package com.cipher.state;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class CipherState {
    public int index;
    public int offset;

    /** A copy of the given characters, as they are; empty for none. */
    public static char[] prepare(long key, char[] chars, int seed) {
        return chars == null ? new char[0] : chars.clone();
    }
}
