package com.netflix.msl.msg;

/**
 * Stand-in for the message-security-layer library's MessageDebugContext (the maker's library, not
 * fetched): told of every header sent and received.
 */
public interface MessageDebugContext {
    void sentHeader(Header header);

    void receivedHeader(Header header);
}
