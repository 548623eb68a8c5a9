package com.netflix.msl.client.c;

import java.util.List;
import java.util.Map;

/**
 * Allows for read access to HTTP headers.
 */
public interface HeaderConsumer {
    /**
     * Allows for read access to HTTP headers.
     * @param headers HTTP headers
     */
    void accept(final Map<String, List<String>> headers);
}
