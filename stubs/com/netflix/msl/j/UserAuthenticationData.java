package com.netflix.msl.j;

/**
 * Stand-in for the message-security-layer library's UserAuthenticationData (the maker's library, not fetched):
 * the data that authenticates a user in a message. The SDK's code only holds and hands it on.
 */
public final class UserAuthenticationData {
}
