package com.netflix.msl.io;

/**
 * Stand-in for the message-security-layer library's MslEncoderFactory (the maker's library, not
 * fetched): what a header is encoded with. The SDK's code only holds and hands it on.
 */
public class MslEncoderFactory {
}
