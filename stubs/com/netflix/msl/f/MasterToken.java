package com.netflix.msl.f;

/**
 * Stand-in for the message-security-layer library's MasterToken (the maker's library, not fetched):
 * the session's master token, issued by the server in a key exchange. The SDK's code only holds and hands it on.
 */
public final class MasterToken {
}
