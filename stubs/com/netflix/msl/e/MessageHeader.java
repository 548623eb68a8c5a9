package com.netflix.msl.e;

/**
 * Stand-in for the message-security-layer library's MessageHeader (the maker's library, not fetched):
 * the header of a message (its tokens and authentication data). The SDK's code only holds and hands it on.
 */
public final class MessageHeader {
}
