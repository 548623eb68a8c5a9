package com.cipher.state;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class DecodeState {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int secondRow;
    public int firstCol;
    public int secondCol;
}
