package com.cipher.state;

/**
 * Working state of the code's string hiding: only the members its callers use. It holds values
 * and decodes nothing.
 */
public final class createMetrics {
    public int getMetric;
    public int putMetric;
}
