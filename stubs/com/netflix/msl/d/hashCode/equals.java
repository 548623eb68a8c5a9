package com.netflix.msl.d.hashCode;

import com.netflix.msl.d.CompositeMetricsCollector;

/**
 * Stand-in for the message-security-layer library's MSL channel (the maker's library, not
 * fetched): the input stream an answer comes on.
 */
public class equals {
    public final CompositeMetricsCollector putMetric;

    public equals(CompositeMetricsCollector input) {
        this.putMetric = input;
    }
}
