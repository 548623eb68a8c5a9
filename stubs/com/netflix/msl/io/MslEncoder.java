package com.netflix.msl.io;

/**
 * Stand-in for the message-security-layer library's encoder (the maker's library, not fetched):
 * what key exchange data is encoded with. The SDK's code only holds and hands it on.
 */
public class MslEncoder {
}
