package com.netflix.msl.b;

/**
 * Stand-in for the message-security-layer library's crypto context (the maker's library, not
 * fetched): the keys a token or service token is protected with. The SDK's code only holds and
 * hands it on.
 */
public interface toString {
}
