package com.decoder.state;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class CompositeMetricsCollector {
    public int position;
    public int outputIndex;

    /** As com.text.codec's prepare: the given characters, as they are, behind the four-char header that callers skip. */
    public static char[] prepare(long key, char[] chars, int seed) {
        return com.text.codec.CompositeMetricsCollector.prepare(key, chars, seed);
    }
}
