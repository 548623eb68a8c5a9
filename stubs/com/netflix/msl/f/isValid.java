package com.netflix.msl.f;

/**
 * Stand-in for the message-security-layer library's MSL user (the maker's library, not fetched):
 * the identity a message is sent for. The SDK's code only holds and hands it on.
 */
public interface isValid {
}
