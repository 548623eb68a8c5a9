package com.cipher.codec;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class CipherState {
    public int index;
    public int key;
    public int offset;
    public char first;
    public char second;
    public int row1;
    public int row2;
    public int col1;
    public int col2;

    /** A copy of the given characters, as they are; empty for none. */
    public static char[] decode(long key, char[] chars, int seed) {
        return chars == null ? new char[0] : chars.clone();
    }
}
