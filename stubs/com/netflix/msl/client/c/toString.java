package com.netflix.msl.client.c;

import com.netflix.msl.io.SystemMetricsCollector;

import java.io.InputStream;

/**
 * Stand-in for the message-security-layer client's response listener (the maker's library, not
 * fetched): told of each response stream that an exchange over a URL returns.
 */
public interface toString {
    void set(SystemMetricsCollector collector, InputStream includedData);
}
