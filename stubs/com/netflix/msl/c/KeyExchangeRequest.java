package com.netflix.msl.c;

/**
 * Stand-in for the message-security-layer library's key exchange request (the maker's library, not
 * fetched).
 */
public abstract class KeyExchangeRequest {
}
