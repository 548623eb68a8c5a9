package com.decoder.state;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class XorState {
    public int index;
    public char current;
    public int shift;
    public int offset;

    /** A copy of the given characters, as they are; empty for none. */
    public static char[] expand(long key, char[] chars, int seed) {
        return chars == null ? new char[0] : chars.clone();
    }
}
