package com.netflix.msl.a;

/**
 * Stand-in for the message-security-layer client's device metrics settings (the maker's library,
 * not fetched), which a client context hands to the client. The SDK's code only holds and hands
 * it on.
 */
public class CompositeMetrics {
}
