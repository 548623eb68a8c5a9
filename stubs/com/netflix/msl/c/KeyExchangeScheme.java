package com.netflix.msl.c;

/**
 * Stand-in for the message-security-layer library's key exchange schemes (the maker's library, not
 * fetched).
 */
public enum KeyExchangeScheme {
    SET
}
