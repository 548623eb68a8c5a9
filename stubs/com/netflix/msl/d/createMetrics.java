package com.netflix.msl.d;

/**
 * Stand-in for the message-security-layer library's service token builder (the maker's library,
 * not fetched), handed to a message context to check a message. The SDK's code only holds and
 * hands it on.
 */
public class createMetrics {
}
