package com.netflix.msl.d;

import com.netflix.msl.msg.ErrorHeader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the message-security-layer library's message input stream (the maker's library,
 * not fetched): the answer's error header, if it is one, and its payload. Its id is the stream's,
 * under which the URL keeps the connection it came on.
 */
public class CompositeMetricsCollector {
    private final InputStream input;
    private final ErrorHeader errorHeader;

    public CompositeMetricsCollector(InputStream input, ErrorHeader errorHeader) {
        this.input = input;
        this.errorHeader = errorHeader;
    }

    /** The error header, or null when the answer is a message. */
    public ErrorHeader CompositeMetrics() {
        return errorHeader;
    }

    public int read(byte[] buffer) throws IOException {
        return input.read(buffer);
    }

    /** The id of the stream. */
    public int isValid() {
        return input.hashCode();
    }
}
