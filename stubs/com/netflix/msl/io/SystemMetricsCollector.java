package com.netflix.msl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the message-security-layer library's remote entity URL (the maker's library, not
 * fetched): a timeout setting and a way to open one exchange (an output and an input stream).
 */
public interface SystemMetricsCollector {
    /** Sets the timeout in milliseconds. */
    void CompositeMetrics(int timeout);

    /** Opens a new exchange. */
    set diff() throws IOException;

    /** One exchange: the request goes to set(), the response comes from CompositeMetrics(). */
    interface set {
        InputStream CompositeMetrics() throws IOException;

        OutputStream set() throws IOException;
    }
}
