package com.decoder.state;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class CompositeMetricsCollector {
    public int position;
    public int outputIndex;

    /** The given characters, as they are, behind the four-char header that callers skip; the header alone for none. */
    public static char[] prepare(long key, char[] chars, int seed) {
        char[] buffer = new char[4 + (chars == null ? 0 : chars.length)];
        if (chars != null) System.arraycopy(chars, 0, buffer, 4, chars.length);
        return buffer;
    }
}
