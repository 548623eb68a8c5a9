package com.netflix.msl.d;

import java.io.OutputStream;

/**
 * Stand-in for the message-security-layer library's message output stream (the maker's library,
 * not fetched): what a message context writes its payload to.
 */
public abstract class CompositeMetricsCollectorBuilder extends OutputStream {
}
