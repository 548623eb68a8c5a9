package com.cipher.runtime;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class CipherCursor {
    public int index;
    public int position;
}
