package com.netflix.msl.f;

/**
 * Stand-in for the message-security-layer library's UserIdToken (the maker's library, not fetched):
 * the token that binds a user to a master token. The SDK's code only holds and hands it on.
 */
public final class UserIdToken {
}
