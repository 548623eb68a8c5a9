package com.netflix.msl.b;

/**
 * Stand-in for the message-security-layer library's key exchange session (the maker's library,
 * not fetched): the state a key exchange leaves behind. The SDK's code only holds and hands it on.
 */
public abstract class KeyExchangeSession {
}
