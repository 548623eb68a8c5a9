package com.netflix.msl.io;

/**
 * Stand-in for the message-security-layer library's encoder formats (the maker's library, not
 * fetched).
 */
public enum MslEncoderFormat {
    JSON
}
