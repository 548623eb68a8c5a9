package com.codec.state;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class DecodeCursor {
    public int index;
}
